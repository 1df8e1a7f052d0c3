package callbacks

import com.welreno.plasticmop.logic.data.DownloadFile

/**
 * The steps of a pack's download that the mod page's file rows and dialogs start.
 */
interface DownloadClickHandler {
    suspend fun observeState()

    fun resetDownloadButton()

    fun showErrorDialog(error: Int, downloadFile: DownloadFile?)

    fun startDownload(link: String, percent: Int, realPercent: Int)
}
