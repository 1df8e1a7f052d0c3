package fragments

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.lifecycle.whenStarted
import com.welreno.plasticmop.logic.data.DownloadFile
import com.welreno.plasticmop.ui.ModFragment
import app.mod.adapter.DownloadAdapter
import java.io.File
import kotlinx.coroutines.launch
import mcpe.mod.pixelmons.R

public class DownloadActionListener(
    private val fragment: ModFragment,
    private val actionId: Int,
    private val downloadFile: DownloadFile?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Marks the adapter busy before any action so the list redraws in its downloading state.
        with(fragment.binding!!.downloadRecycler.adapter as DownloadAdapter) {
            downloading = true
            notifyDataSetChanged()
        }
        // ModDismissListener runs later, from the looper, while a download that ends at once
        // shows its next dialog before this call returns: the flag is cleared first.
        fragment.dialogShowing = false

        when (actionId) {
            0 -> {
                fragment.getString(R.string.downloading)
                // With no file there is nothing to fetch, so the button goes back to its idle
                // state.
                if (downloadFile == null) {
                    fragment.resetDownloadButton()
                } else
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.whenResumed {
                            // The last download's progress ends here, back at (0, 0), so that
                            // this one's shows even when it reaches the same size.
                            ModResetLambda(fragment).invokeSuspend(Unit)
                            // The collector runs in its own coroutine so the download below does
                            // not wait for collect to return. It runs once, so coming back to the
                            // page does not hand the last result on again.
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                fragment.whenStarted {
                                    fragment.downloadState.collect(
                                        ModLoadCollector(
                                            fragment,
                                            1
                                        )
                                    )
                                }
                            }

                            val downloader = DownloadSession()

                            val old = fragment.downloadProgress
                            // The stored result is read back as a File by action 3.
                            old.value = downloader.download(
                                fragment.requireActivity(),
                                downloadFile.url,
                                downloadFile.name,
                                DownloadProgressListener(fragment)
                            )
                            // A failure is shown once, as observeState shows it, and the result
                            // goes back to 0 so that a retry starts clean.
                            if (old.value == null) {
                                ModLoadCollector(fragment, 0).emit(null)
                                old.value = 0
                            }
                        }
                    }
            }
            1 -> {
                val message = fragment.getString(R.string.unpacking)
                fragment.startDownload(message, 8, 1)
            }
            2 -> {
                val message = fragment.getString(R.string.installing)
                fragment.startDownload(message, 5, 2)
            }
            3 -> {
                // A null value means no download result is stored, so the error toast is shown
                // instead.
                val value = fragment.downloadProgress.value
                val context = fragment.requireActivity()
                if (value != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The authority must match a provider declared for this app, or getUriForFile
                    // throws IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(
                        context,
                        "mcpe.mod.pixelmons.provider",
                        value as File
                    )
                    intent.type = ".mcpack"
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                    var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    // Falls back to text/plain when the extension has no known MIME type.
                    if (mimeType == null) {
                        mimeType = "text/plain"
                    }
                    intent.setDataAndType(uri, mimeType)
                    // Set MCPE Package
                    try {
                        // Limits the intent to the game package; the catch shows a launch error if
                        // no activity is found.
                        intent.setPackage("com.mojang.minecraftpe")
                        val chooserIntent = Intent.createChooser(intent, "Open with")
                        context.startActivity(chooserIntent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.launch_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else
                    Toast.makeText(
                        context,
                        context.getString(R.string.loading_error),
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
        // Runs for every action, after the work above has been started or shown.
        dialog.dismiss()
    }
}
