/*
 * Detail screen for one mod: the id from the navigation arguments is looked up in the shared view
 * model's modMap and rendered as a title, a cleaned excerpt, up to two gallery images and a
 * download list. DownloadAdapter gets this fragment as its DownloadClickHandler. startDownload
 * runs a timed percentage count on the download button and then calls setButtonState, which either
 * resets the button or shows the dialog for the next step. That dialog's positive button hands the
 * step code and file to DownloadActionListener. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.welreno.plasticmop.ui

import app.mod.adapter.DownloadAdapter
import android.app.AlertDialog
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.text.Html.fromHtml
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import callbacks.DownloadClickHandler
import com.welreno.plasticmop.logic.data.DownloadFile
import com.welreno.plasticmop.logic.data.ModData
import databinding.FragmentModBinding
import fragments.BaseFragment
import fragments.DialogCancelListener
import fragments.DownloadActionListener
import fragments.FragmentExtrasSupplier
import fragments.ModCancelListener
import fragments.ModClickListener
import fragments.ModDismissListener
import fragments.ModFragmentArgs
import fragments.ModLoadCollector
import image.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mcpe.mod.pixelmons.R
import state.DownloadState
import utils.ModUtils
import viewmodel.DownloadViewModel
import java.util.regex.Pattern

class ModFragment : BaseFragment(), DownloadClickHandler {

    @JvmField var binding: FragmentModBinding? = null

    @JvmField val args: Lazy<ModFragmentArgs> = navArgs()

    @JvmField val viewModel: Lazy<DownloadViewModel> = activityViewModels(FragmentExtrasSupplier(this, 3))

    /**
     * Starts at 0 and is collected by observeState through ModLoadCollector.
     */
    val downloadProgress = MutableStateFlow<Any?>(ZERO)

    @JvmField val downloadState = MutableStateFlow(DownloadState(0L, 0L))

    var mod: ModData? = null

    /**
     * showErrorDialog sets this before building a dialog and returns early while it is true, so it
     * opens only one dialog at a time.
     */
    @JvmField var dialogShowing: Boolean = false

    /**
     * Text updates use ?., so while this is null, progress and reset labels are skipped silently.
     */
    @JvmField var downloadButton: Button? = null

    private companion object {
        const val ZERO = 0
        /**
         * Steps of 10 give 11 labels per run: 0%, 10% and so on up to 100%.
         */
        const val STEP_PERCENT = 10
    }

    override suspend fun observeState() {
        downloadProgress.collect(
            ModLoadCollector(this, 0)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            helpButton.setOnClickListener(ModClickListener(this@ModFragment,
                1)
            )
            toMainButton.setOnClickListener(ModClickListener(this@ModFragment,
                0)
            )

            // An id with no entry in modMap gives null, and the run branch below only shows a
            // toast, leaving the views empty.
            mod = viewModel.value.modMap[args.value.modId]
            mod?.let {
                title.text = it.title.rendered
                // Drop the ellipsis entity and the link tag from the excerpt
                val text = it.excerpt.rendered
                val pattern1 = Pattern.compile("\\&hellip\\;")
                val matcher = pattern1.matcher(text)
                val sText = matcher.replaceAll("")
                val pattern2 = Pattern.compile("\\<a.*?<\\/a>")
                val matcher1 = pattern2.matcher(sText)
                val nText = matcher1.replaceAll("")
                Log.d("plastic", pattern1.toString())
                description.text = if (SDK_INT >= 24) {
                    fromHtml(nText, FROM_HTML_MODE_COMPACT)
                } else {
                    fromHtml(nText)
                }

                val urls = ModUtils.getImageUrls(it)

                // One URL hides galleryTwo, none hides both galleries, and two or more fill both
                // with the first two URLs and ignore any others.
                when(urls.size) {
                    1 -> {
                        ImageLoader.getInstance().load(urls[0]).into(galleryOne)
                        galleryTwo.visibility = GONE
                    }
                    0 -> {
                        galleryOne.visibility = GONE
                        galleryTwo.visibility = GONE
                    }
                    else -> {
                        ImageLoader.getInstance().load(urls[0]).into(galleryOne)
                        ImageLoader.getInstance().load(urls[1]).into(galleryTwo)
                    }
                }

                downloadRecycler.adapter = DownloadAdapter(
                    it.premium,
                    it.jetpack_featured_media_url,
                    it.meta_box.download_files,
                    this@ModFragment
                )
            } ?: run {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.loading_error),
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun resetDownloadButton() {
        downloadButton?.text = (getString(R.string.mod_download_btn))
        // This requires the DownloadAdapter set in onViewCreated and a live binding.
        val adapter = (binding!!.downloadRecycler.adapter as DownloadAdapter)
        adapter.downloading = false
        adapter.notifyDataSetChanged()
    }

    /**
     * Does nothing while the fragment is not visible or a dialog is already up. Codes 0 to 3
     * choose the title and body; any other code builds a dialog with only the two buttons.
     */
    override fun showErrorDialog(error: Int, downloadFile: DownloadFile?) {
        if (!isVisible) { return }
        if (dialogShowing) return

        dialogShowing = true

        with(AlertDialog.Builder(requireContext())) {
            when (error) {
                0 -> {
                    setTitle(
                        getString(R.string.d_title))
                    setMessage(
                        getString(R.string.d_body))
                }
                1 -> {
                    setTitle(
                        getString(R.string.u_title))
                    setMessage(
                        getString(R.string.u_body))
                }
                2 -> {
                    setTitle(
                        getString(R.string.i_title))
                    setMessage(
                        getString(R.string.i_body))
                }
                3 -> {
                    setTitle(
                        getString(R.string.o_title))
                    setMessage(
                        getString(R.string.o_body))
                }
            }
            setNegativeButton(
                getString(R.string.cancel),
                DialogCancelListener())
            // The same error code and file go to DownloadActionListener, which acts on the step
            // the user confirms.
            setPositiveButton(
                getString(R.string.next),
                DownloadActionListener(this@ModFragment, error, downloadFile)
            )
            setOnCancelListener(
                ModCancelListener(this@ModFragment)
            )
            setOnDismissListener(
                ModDismissListener(this@ModFragment)
            )
            create().show()
        }
    }

    /**
     * percent becomes the delay per step in milliseconds: percent 30 gives 300 ms, and with 11
     * delays the count takes 3300 ms. It runs on the main dispatcher, so the button text is set on
     * the UI thread.
     */
    override fun startDownload(link: String, percent: Int, realPercent: Int) {
        CoroutineScope(Dispatchers.Main + Job()).launch {
            downloadMod(
                downloadProgress,
                link,
                percent * 10L,
                realPercent
            )
        }
    }

    /**
     * Shows the timed unpack or install step on the download button, in steps of STEP_PERCENT
     * every stepMillis, then the dialog of the step after it.
     */
    private suspend fun downloadMod(progress: MutableStateFlow<Any?>, text: String, stepMillis: Long, step: Int) {
        for (percent in 0..100 step STEP_PERCENT) {
            downloadButton?.text = "$text $percent%"
            delay(stepMillis)
        }
        // Moves one step on, so realPercent 1 leads to setButtonState(2) and the dialog for code
        // 2. Only realPercent -1 leads to state 0 and a reset.
        setButtonState(step + 1, null)
    }

    /**
     * Moves the download button on: state 0 resets it, any other state shows that step's dialog.
     */
    fun setButtonState(state: Int, downloadFile: DownloadFile?) {
        if (state == 0) {
            resetDownloadButton()
        } else {
            showErrorDialog(state, downloadFile)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                   group: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = FragmentModBinding.
                inflate(inflater, group, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped here. onViewCreated and resetDownloadButton use binding!! and
        // must not run after this.
        binding = null
    }
}
