package com.welreno.plasticmop.ui

import app.mod.adapter.DownloadAdapter
import android.app.AlertDialog
import android.os.Build.VERSION.SDK_INT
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
import fragments.ModCancelListener
import fragments.ModClickListener
import fragments.ModDismissListener
import fragments.ModFragmentArgs
import fragments.ModLoadCollector
import images.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mcpe.mod.pixelmons.R
import state.DownloadState
import utils.ModUtils
import viewmodel.DownloadViewModel
import java.util.regex.Pattern

class ModFragment : BaseFragment(), DownloadClickHandler {

    private var binding: FragmentModBinding? = null

    private val args: ModFragmentArgs by navArgs()

    private val viewModel: DownloadViewModel by activityViewModels()

    private val downloadProgress = MutableStateFlow(ZERO)

    private val downloadState = MutableStateFlow(DownloadState(0L, 0L))

    var mod: ModData? = null

    var dialogShowing: Boolean = false

    override var downloadButton: Button? = null

    private companion object {
        const val ZERO = 0
    }

    override suspend fun observeState() {
        // StateFlow collection never completes, so this suspends for as long as its caller's scope
        // lives.
        downloadProgress.collect(
            ModLoadCollector(this, 0)
        )
    }

    override fun H(view: View) {
        binding!!.apply {
            helpButton.setOnClickListener(ModClickListener(this@ModFragment,
                1)
            )
            toMainButton.setOnClickListener(ModClickListener(this@ModFragment,
                0)
            )

            mod = viewModel.modMap[args.modId]
            mod?.let {
                title.text = it.title.rendered
                // Drop the ellipsis entity and the link tag from the excerpt
                val text = it.excerpt.rendered
                val pattern1 = Pattern.compile("\\&hellip\\;")
                val matcher = pattern1.matcher(text)
                val sText = matcher.replaceAll("")
                val pattern2 = Pattern.compile("\\<a.*<\\/a>")
                val matcher1 = pattern2.matcher(sText)
                val nText = matcher1.replaceAll("")
                Log.d("plastic", pattern1.toString())
                description.text = if (SDK_INT >= 24) {
                    fromHtml(nText, FROM_HTML_MODE_COMPACT)
                } else {
                    fromHtml(nText)
                }

                val urls = ModUtils.getImageUrls(it)

                // At most two images are shown. Views with no image are hidden rather than left
                // blank.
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
        // This requires the DownloadAdapter set in H and a live binding.
        val adapter = (binding!!.downloadRecycler.adapter as DownloadAdapter)
        adapter.downloading = false
        // Clearing the downloading flag needs every row rebound.
        adapter.notifyDataSetChanged()
    }

    override fun showErrorDialog(error: Int, downloadFile: DownloadFile) {
        // No dialog is shown while the fragment is hidden. The flag is raised before building, so
        // repeat calls return early while it is true.
        if (!isVisible) { return }
        if (dialogShowing) return

        dialogShowing = true

        with(AlertDialog.Builder(requireContext())) {
            // Only codes 0 to 3 set a title and message. Any other value still shows a dialog with
            // just the two buttons.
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
            // The error code and file are handed on, so the positive action can act on the same
            // download.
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

    override fun startDownload(link: String, percent: Int, realPercent: Int) {
        // Each call gets a fresh scope and Job on the main dispatcher, so it is not cancelled when
        // the view is destroyed.
        CoroutineScope(Dispatchers.Main + Job()).launch {
            downloadMod(
                downloadProgress,
                link,
                percent * 10L,
                realPercent
            )
        }
    }

    override fun x(inflater: LayoutInflater,
                   group: ViewGroup?): View {
        // attachToParent is false because the returned root is attached by the fragment machinery.
        val binding = FragmentModBinding.
                inflate(inflater, group, false)
        this.binding = binding
        return binding.root
    }

    override fun z() {
        D = true
        // The binding is dropped here. H and resetDownloadButton use binding!! and must not run
        // after this.
        binding = null
    }
}
