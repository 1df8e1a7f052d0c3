/*
 * Describes one downloadable file by ID, name, path, title and url, with getIt defaulting to true.
 */
package com.welreno.plasticmop.logic.data

data class DownloadFile(
    val ID: String,
    val name: String,
    val path: String,
    val title: String,
    val url: String,
    val getIt: Boolean = true
)
