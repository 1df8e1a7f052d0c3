/*
 * Shows the mod at the shared view model's current index, a horizontal list of app ads and the
 * full mod list, all filled from the activity-scoped DownloadViewModel. onCreateView shows a
 * progress dialog, wires the favourites and help buttons and observes loadState. Each emission
 * runs updateContent and then dismisses the dialog. Item callbacks come back through MainView:
 * toggleFavorite flips an id in the view model's favorites and stores the whole set in activity
 * preferences under "fav", and navigateToMod opens the mod screen with the id under "modId".
 */
package com.welreno.plasticmop.ui

import app.mod.adapter.AppsAdAdapter
import app.mod.adapter.ModAdapter
import app.mod.adapter.ModClickListener
import ads.AppData
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.text.Html.fromHtml
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ScreenFactory
import fragments.FragmentExtrasSupplier
import androidx.navigation.fragment.findNavController
import callback.OpenAdCallback
import callbacks.MainView
import com.kaopiz.kprogresshud.KProgressHUD
import com.welreno.plasticmop.logic.data.ModData
import databinding.FragmentMainBinding
import databinding.ModItemBinding
import fragments.MainClickListener
import image.ImageLoader
import json.GsonSerializer
import mcpe.mod.pixelmons.R
import utils.ModUtils
import viewmodel.DownloadViewModel
import java.util.regex.Pattern

class MainFragment : Fragment(), MainView {

    /**
     * Built once by lazy and kept for the fragment's lifetime, so every onCreateView returns the
     * same root view rather than inflating a new one.
     */
    val binding: FragmentMainBinding by lazy {
        ScreenFactory(5, this)() as FragmentMainBinding
    }

    /**
     * Activity-scoped, so other fragments of the same activity that ask for DownloadViewModel this
     * way get this same instance, including its modMap, modIds and favorites.
     */
    private val viewModel: DownloadViewModel by activityViewModels(FragmentExtrasSupplier(this, 0))

    private companion object {
        // Passed to getPreferences as the mode, where 0 is private mode.
        const val ZERO = 0
    }

    override fun updateContent(loadState: Boolean) {
        val appsAd = AppData.appsAd
        // With no ads, the banner and frame are made INVISIBLE, so they keep their space. Nothing
        // here makes them visible again when ads arrive later.
        if(appsAd.isNullOrEmpty()) {
            Log.d("plastic", "Ads.appsAd.isNull")
            binding.adBanner.visibility = INVISIBLE
            binding.adFrame.visibility = INVISIBLE
        } else {
            binding.appsRecycler.adapter = AppsAdAdapter(
                AppData.appsAd!!,
                OpenAdCallback(this)
            )
        }

        // On a failed load only the add button is hidden and a toast shown, and the mod list
        // adapter is left as it was.
        if (!loadState) {
            binding.addButton.visibility = GONE
            Toast.makeText(requireContext(), getString(
                R.string.loading_error
            ), Toast.LENGTH_LONG
            ).show()
        } else {
            // If modIds has no id at currentIndex, or the id has no entry in modMap, the whole
            // block is skipped and the title, description and button keep their earlier state.
            viewModel.modMap[viewModel.modIds.getOrNull(viewModel.currentIndex)]?.let {
                val urls = ModUtils.getImageUrls(it)

                binding.title.text = it.title.rendered
                // Drop the ellipsis entity and the link tag from the excerpt
                val text = it.excerpt.rendered
                val pattern1 = Pattern.compile("\\&hellip\\;")
                val matcher = pattern1.matcher(text)
                val sText = matcher.replaceAll("")
                // The reluctant ".*?" removes each link up to its own "</a>", so
                // "x <a>1</a> y <a>2</a> z" becomes "x  y  z". The dot does not match a newline, so
                // a tag split across lines is left in.
                val pattern2 = Pattern.compile("\\<a.*?<\\/a>")
                val matcher1 = pattern2.matcher(sText)
                val nText = matcher1.replaceAll("")
                binding.description.text = if (SDK_INT >= 24) {
                    fromHtml(nText, FROM_HTML_MODE_COMPACT)
                } else {
                    fromHtml(nText)
                }
                // galleryOne prefers the second image URL: with 3 URLs it loads urls[1], and with
                // 1 URL it loads urls[0]. With none it loads nothing and keeps whatever image it
                // had.
                if (urls.size > 1) {
                    ImageLoader.getInstance().load(urls[1]).into(binding.galleryOne)
                } else if (urls.isNotEmpty()) {
                    ImageLoader.getInstance().load(urls[0]).into(binding.galleryOne)
                }

                // An empty featured URL skips loading, so featuredImage keeps its previous
                // picture.
                if (it.jetpack_featured_media_url.isNotEmpty()) {
                    ImageLoader.getInstance().load(
                        it.jetpack_featured_media_url
                    ).into(binding.featuredImage)
                }

                // The listener is replaced on every update, so the button always acts on the mod
                // now shown.
                binding.addButton.setOnClickListener(
                    ModClickListener(this, it, 3)
                )

                // Premium mods get a white button with violet text and the by_sub label; others
                // get the secondary tint with white text and the main_add_btn label.
                if (it.premium) {
                    binding.addButton.background.setTint(ContextCompat.getColor(
                        requireContext(), R.color.white))
                    binding.addButton.setTextColor(ContextCompat.getColor(
                        requireContext(), R.color.violet))
                    binding
                        .addButton
                        .text = getString(R.string.by_sub)
                } else {
                    binding.addButton.background.setTint(ContextCompat.getColor(
                        requireContext(), R.color.secondary))
                    binding.addButton.setTextColor(ContextCompat.getColor(
                        requireContext(), R.color.white))
                    binding
                        .addButton
                        .text = getString(R.string.main_add_btn)
                }
            }

            // A new ModAdapter is built only when both modMap and modIds have entries; otherwise
            // the old adapter stays and only a log line is written.
            if (viewModel.modMap.isNotEmpty()) {
                if (viewModel.modIds.isNotEmpty()) {
                    binding.modsRecycler.adapter = ModAdapter(
                        viewModel.modMap,
                        viewModel.modIds,
                        this
                    )
                } else {
                    Log.d("plastic", "viewModel.mod.isNull")
                }
            } else {
                Log.d("plastic", "viewModel.mod.isNull")
            }

            // firstLoad is restored from "ifritMain", so this runs on the first load ever. A
            // recreated fragment view never shows actionButton here or wires actionButton and
            // secondaryButton.
            if (viewModel.firstLoad) {
                // Cleared before the buttons are wired, so a later loadState emission in this
                // session skips this block.
                viewModel.firstLoad = false
                binding.actionButton.visibility = VISIBLE
                binding.actionButton.setOnClickListener(MainClickListener(
                    this, 2))
                binding.secondaryButton.setOnClickListener(
                    MainClickListener(this, 3)
                )
                this.requireActivity().getPreferences(ZERO)?.edit {
                    putBoolean("ifritMain", false)
                }
            }
        }
    }

    /**
     * Whether the id is in viewModel.favorites decides the direction, not currentModData.fav. For
     * example, id 42 already in favorites is removed, fav becomes false, the add button shows and
     * the remove button hides.
     */
    override fun toggleFavorite(currentModData: ModData, binding: ModItemBinding) {
        val isFav = viewModel.favorites.contains(currentModData.id)

        // Both views are cast to ImageButton; a view of another type throws ClassCastException
        // before any state changes.
        val removeButton = binding.e as ImageButton
        val addButton = binding.d as ImageButton

        if (isFav) {
            Toast.makeText(requireContext(), getString(R.string.fav_removed),
                Toast.LENGTH_LONG).show()

            addButton.visibility = VISIBLE
            removeButton.visibility = GONE

            viewModel.favorites.remove(currentModData.id)
            currentModData.fav = false
        } else {
            Toast.makeText(requireContext(), getString(R.string.fav_added),
                Toast.LENGTH_LONG).show()

            addButton.visibility = GONE
            removeButton.visibility = VISIBLE

            viewModel.favorites.add(currentModData.id)
            currentModData.fav = true
        }

        // The whole favorites collection is serialized and written on every toggle, so the stored
        // "fav" string always holds the full current set.
        val favArray = GsonSerializer().serialize(viewModel.favorites)

        this.requireActivity().getPreferences(ZERO)?.edit {
            putString("fav", favArray)
        }
    }

    /**
     * The mod screen receives only the id and looks the mod up again by that key.
     */
    override fun navigateToMod(currentModData: ModData) {
        findNavController().navigate(R.id.to_modFragment, Bundle().apply {
                putInt("modId", currentModData.id)
            })
    }

    override fun onCreateView(inflater: LayoutInflater,
                   group: ViewGroup?, savedInstanceState: Bundle?): View? {

        val progressHUD = KProgressHUD(this.requireContext())
        progressHUD.a()
        progressHUD.g = getString(
            R.string.loading_title)
        progressHUD.h = getString(
            R.string.loading_details)
        progressHUD.f = 2
        progressHUD.b = 0.5f
        val dialog = progressHUD.a
        // The dialog is shown only when it is not already showing.
        if (dialog?.isShowing != true) {
            dialog.show()
        }

        binding.favButton.setOnClickListener(MainClickListener(this, 0))
        binding.helpButton.setOnClickListener(MainClickListener(
            this, 1))

        // Tied to viewLifecycleOwner, so the observer goes away with the view. A new view gets the
        // latest loadState at once, and updateContent runs for it.
        viewModel.loadState.observe(viewLifecycleOwner, {
            updateContent(it)
            progressHUD.a?.dismiss()
        })

        return binding.root
    }

}
