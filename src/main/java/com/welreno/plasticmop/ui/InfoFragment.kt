/*
 * Shows the help screen: a back button, help text parsed from an HTML string resource into a
 * scrollable view, and a pair of ifrit buttons offered only on the first visit. The ifritInfo flag
 * in the activity-scoped DownloadViewModel gates those buttons. It is cleared as soon as they are
 * shown and written back to the host activity's preferences, where MainActivity reads it at
 * startup.
 */
package com.welreno.plasticmop.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import databinding.FragmentInfoBinding
import androidx.lifecycle.ScreenFactory
import fragments.FragmentExtrasSupplier
import fragments.InfoClickListener
import mcpe.mod.pixelmons.R
import viewmodel.DownloadViewModel

class InfoFragment : Fragment() {
    val binding by lazy { ScreenFactory(4, this)() as FragmentInfoBinding }
    private val viewModel: DownloadViewModel by activityViewModels(FragmentExtrasSupplier(this, 2))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.apply {

            backButton.setOnClickListener(
                InfoClickListener(
                    this@InfoFragment,
                    0
                )
            )

            // Lets the TextView scroll its own text inside the layout.
            helpText.movementMethod = ScrollingMovementMethod()
            // FROM_HTML_MODE_COMPACT needs API 24; older versions use the deprecated one-argument
            // fromHtml.
            helpText.text =
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        getString(R.string.help_text),
                        Html.FROM_HTML_MODE_COMPACT
                    )
                }else{
                    Html.fromHtml(getString(R.string.help_text))
                }
        }

        // The ifrit buttons are shown only once, then remembered in the preferences
        if(viewModel.ifritInfo) {
            // Cleared before the buttons are wired, so a later onCreateView finds the flag false
            // and skips this block.
            viewModel.ifritInfo = false

            binding.apply {
                ifritButton.visibility = View.VISIBLE
                ifritButton.setOnClickListener(
                    InfoClickListener(
                        this@InfoFragment,
                        1
                    )
                )

                ifritDismissButton.setOnClickListener(
                    InfoClickListener(
                            this@InfoFragment,
                            2
                        )
                )
            }

            // Saves the cleared flag so that MainActivity's next read of ifritInfo returns false.
            requireActivity().getPreferences(Context.MODE_PRIVATE)?.let {
                with(it.edit()) {
                    putBoolean("ifritInfo", viewModel.ifritInfo)
                    apply()
                }
            }
        }

        return binding.root
    }

    companion object{
        const val defaultValue = 0
    }
}
