package fragments

import com.welreno.plasticmop.ui.ModFragment
import state.DownloadState

/**
 * Puts a download's progress, bytes downloaded and total, into the mod page's download state.
 */
class DownloadProgressListener(private val fragment: ModFragment) {
    fun onProgress(downloaded: Long, total: Long) {
        fragment.downloadState.value = DownloadState(downloaded, total)
    }
}
