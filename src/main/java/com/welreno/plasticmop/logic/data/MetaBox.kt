/*
 * Groups the DownloadFile entries that a ModData record carries in its meta_box field.
 */
package com.welreno.plasticmop.logic.data

data class MetaBox(
    val download_files: List<DownloadFile>
)
