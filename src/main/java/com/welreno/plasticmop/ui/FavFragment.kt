/*
 * Shows the favourite and downloaded mods as two lists backed by the activity-scoped
 * DownloadViewModel and its modMap, and on the first display also opens a rate dialog.
 * onCreateView wires the back and help buttons, builds the dialog while showFavRate is still set,
 * then fills each list or reveals its empty label. The dialog's star, ok, later and stop buttons
 * are run by listener classes that get the views they act on. navigateToMod, the FavClickHandler
 * method, moves to the mod screen by the mod's id.
 */
package com.welreno.plasticmop.ui

import app.mod.adapter.ModAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.welreno.plasticmop.logic.data.ModData
import databinding.FragmentFavBinding
import androidx.lifecycle.ScreenFactory
import fragments.FragmentExtrasSupplier
import fragments.FavClickListener
import fragments.ToModFragment
import listeners.FavClickHandler
import mcpe.mod.pixelmons.R
import rate.LaterClickListener
import rate.OkClickListener
import rate.StarClickListener
import rate.StopClickListener
import utils.AppUtils
import viewmodel.DownloadViewModel

class FavFragment : Fragment(), FavClickHandler {
    /**
     * by lazy makes one binding per fragment instance, so a second onCreateView call returns the
     * same root view.
     */
    val binding by lazy { ScreenFactory(3, this)() as FragmentFavBinding }
    /**
     * Scoped to the host activity, so the lists, modMap and flags set there are the ones read
     * here.
     */
    val viewModel: DownloadViewModel by activityViewModels(FragmentExtrasSupplier(this, 1))

    override fun navigateToMod(mod: ModData) {
        findNavController().navigate(
            ToModFragment(
                mod.id
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.apply {
            // Both buttons use FavClickListener and differ only in the second argument.
            backButton.setOnClickListener(
                FavClickListener(
                    this@FavFragment,
                    0
                )
            )
            helpButton.setOnClickListener(
                FavClickListener(
                    this@FavFragment,
                    1
                )
            )
        }

        // Rate dialog, shown once and then remembered in the preferences
        if(viewModel.showFavRate){
            requireActivity().also{ activity ->

                var title = getString(R.string.rate_title)
                var description = getString(R.string.rate_description)
                var continueText = getString(R.string.rate_continue)
                var gpText = getString(R.string.rate_description_gp)
                var hereText = getString(R.string.rate_click_here)
                var cancelText = getString(R.string.rate_cancel)
                var negativeText = getString(R.string.rate_negative)
                // getColor(id, theme) needs API 23; older versions use the deprecated one-argument
                // form.
                val color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    resources.getColor(R.color.orange, null)
                } else {
                    //noinspection deprecation
                    resources.getColor(R.color.orange)
                }

                // Any resource string that is empty falls back to an English default, so no label
                // shows blank.
                if(title == "")
                    title = "Rate Us"
                if(description == "")
                    description = "Tell others what you think about this app"
                if(continueText == "")
                    continueText = "Continue"
                if(gpText == "")
                    gpText = "Please take a moment and rate us on Google Play"
                if(hereText == "")
                    hereText = "click here"
                if(cancelText == "")
                    cancelText = "Cancel"
                if(negativeText == "")
                    negativeText = "Thanks for the feedback"

                // Clears the pending-rate flag and records the current time as the rate time
                // before the dialog opens.
                AppUtils.rateDialogPending = false
                AppUtils.setRateTime(activity, System.currentTimeMillis())
                val infoBuilder = AlertDialog.Builder(activity)
                val inflater: LayoutInflater = activity.layoutInflater
                val dialogLayout: View = inflater.inflate(R.layout.dialog_rate, null)
                infoBuilder.setView(dialogLayout)
                val infoDialog = infoBuilder.create()
                // Back presses and outside touches cannot cancel this dialog; closing is left to
                // code holding infoDialog.
                infoDialog.setCancelable(false)
                infoDialog.setCanceledOnTouchOutside(false)
                val back_layout = dialogLayout.findViewById<RelativeLayout>(R.id.alert_LAY_back)
                val ok_button = dialogLayout.findViewById<AppCompatButton>(R.id.alert_BTN_ok)
                val later_button = dialogLayout.findViewById<Button>(R.id.alert_BTN_later)
                val stop_button = dialogLayout.findViewById<Button>(R.id.alert_BTN_stop)
                val title_label = dialogLayout.findViewById<TextView>(R.id.alert_LBL_title)
                val content_label = dialogLayout.findViewById<TextView>(R.id.alert_LBL_content)
                val google_label = dialogLayout.findViewById<TextView>(R.id.alert_LBL_google)
                val stars_layout = dialogLayout.findViewById<View>(R.id.alert_LAY_stars)
                val google_button = dialogLayout.findViewById<ImageView>(R.id.alert_IMG_google)
                val star_button_1 = dialogLayout.findViewById<ImageButton>(R.id.alert_BTN_star_1)
                val star_button_2 = dialogLayout.findViewById<ImageButton>(R.id.alert_BTN_star_2)
                val star_button_3 = dialogLayout.findViewById<ImageButton>(R.id.alert_BTN_star_3)
                val star_button_4 = dialogLayout.findViewById<ImageButton>(R.id.alert_BTN_star_4)
                val star_button_5 = dialogLayout.findViewById<ImageButton>(R.id.alert_BTN_star_5)
                val star_buttons: Array<ImageButton > = arrayOf(star_button_1,star_button_2,star_button_3,star_button_4,star_button_5)

                // The Google Play label and image start hidden; OkClickListener receives both
                // together with gpText and hereText.
                google_label.visibility = View.GONE
                google_button.visibility = View.GONE

                //set the color
                back_layout.setBackgroundColor(color)
                ok_button.background.setColorFilter(color,PorterDuff.Mode.MULTIPLY)
                title_label.setTextColor(color)
                content_label.setTextColor(color)
                // Masking with 0xFFFFFF drops the alpha byte, so 0xFFFF8800 formats as "#FF8800"
                // before normalizeColor and parseColor.
                later_button.setTextColor(Color.parseColor(AppUtils.normalizeColor(java.lang.String.format("#%06X", 0xFFFFFF and color))))
                stop_button.setTextColor(Color.parseColor(AppUtils.normalizeColor(java.lang.String.format("#%06X", 0xFFFFFF and color))))
                // One listener serves all five stars and also holds the ok button and
                // continueText.
                val starListener = StarClickListener(star_buttons,ok_button,continueText)
                star_button_1.setOnClickListener(starListener)
                star_button_2.setOnClickListener(starListener)
                star_button_3.setOnClickListener(starListener)
                star_button_4.setOnClickListener(starListener)
                star_button_5.setOnClickListener(starListener)

                //set the text
                title_label.text = title
                content_label.text = description
                if(continueText != ""){
                    ok_button.setText(continueText)
                    // This replaces the text set just above, giving a two-line label such as "?/5"
                    // over "Continue".
                    ok_button.text = "?/5\n$continueText"
                    ok_button.setOnClickListener(
                        OkClickListener(
                            activity,
                            negativeText,
                            infoDialog,
                            title_label,
                            content_label,
                            stars_layout,
                            stop_button,
                            google_label,
                            google_button,
                            gpText,
                            ok_button,
                            hereText,
                            later_button,
                            cancelText
                        )
                    )
                }
                else{
                    ok_button.visibility = View.INVISIBLE
                }
                // The ok button starts disabled; StarClickListener holds a reference to it.
                ok_button.isEnabled = false
                later_button.text = "Ask me later"
                later_button.setOnClickListener(LaterClickListener(infoDialog))
                stop_button.text = "Never ask again"
                stop_button.setOnClickListener(StopClickListener(activity,infoDialog))
                // The later button ends up showing cancelText, and the stop button starts hidden;
                // OkClickListener receives both buttons.
                later_button.text = cancelText
                stop_button.visibility = View.GONE

                infoDialog.show()
            }
            // Cleared and saved right after the dialog is shown, whatever the user picks, so it
            // appears only while the stored flag is true.
            viewModel.showFavRate = false
            // Goes to the host activity's private preferences, the same file MainActivity reads
            // showFavRate from when it is the host.
            requireActivity().getPreferences(Context.MODE_PRIVATE)?.let {
                with(it.edit()) {
                    putBoolean("showFavRate", viewModel.showFavRate)
                    apply()
                }
            }
        }

        // A null or empty list shows the empty label, and nothing here hides it again. viewType 1
        // marks the favourites list, while the downloads list below passes 0.
        viewModel.favorites.also { favArray ->
            if(favArray.isNullOrEmpty()){
                binding.favEmpty.visibility = View.VISIBLE
            }
            else{
                // Both adapters share modMap but get their own id list; this fragment is passed to
                // each of them.
                binding.favList.adapter = ModAdapter(viewModel.modMap, favArray, this, 1)
            }
        }

        viewModel.downloaded.also { downloadedArray ->
            if(downloadedArray.isNullOrEmpty()){
                binding.downloadedEmpty.visibility = View.VISIBLE
            }
            else{
                binding.downloadedList.adapter = ModAdapter(viewModel.modMap, downloadedArray, this, 0)
            }
        }

        // The root comes from the lazy binding; inflater and container are not used.
        return binding.root
    }

    companion object{
        const val defaultValue = 0
    }
}
