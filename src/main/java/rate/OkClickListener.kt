/*
 * Counts the selected children of the stars layout as the rating, as StarClickListener marks them,
 * and then rewrites the same dialog in place. The stars, OK and stop are hidden, and the later
 * button becomes the cancel button.
 */
package rate

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.children

/**
 * Goes on by the rating that the lit stars give: a good one asks for a Google Play rating with a
 * link there, a low one thanks with negativeText. Either way only the cancel button is left.
 */
class OkClickListener(
    private val activity: Activity,
    private val negativeText: String,
    private val dialog: Dialog,
    titleLabel: TextView,
    private val contentLabel: TextView,
    private val starsLayout: View,
    private val stopButton: Button,
    private val googleLabel: TextView,
    private val googleButton: ImageView,
    private val gpText: String,
    private val okButton: AppCompatButton,
    private val hereText: String,
    private val laterButton: Button,
    private val cancelText: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        // starsLayout must be a ViewGroup or the cast throws. Every selected child counts, so with
        // five stars and the first three lit, rating is 3.
        val rating = (starsLayout as ViewGroup).children.count { it.isSelected }
        starsLayout.visibility = View.GONE
        okButton.visibility = View.GONE
        stopButton.visibility = View.GONE
        laterButton.text = cancelText
        // Four or five stars take the store branch; zero to three, including when no star was
        // picked, show negativeText.
        if (rating >= GOOD_RATING) {
            contentLabel.text = gpText
            googleLabel.text = hereText
            googleLabel.visibility = View.VISIBLE
            googleButton.visibility = View.VISIBLE
            // One listener serves both the label and the icon. It opens the store page for this
            // app's package name and then closes the dialog.
            val openStore = View.OnClickListener {
                activity.startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
                dialog.dismiss()
            }
            googleLabel.setOnClickListener(openStore)
            googleButton.setOnClickListener(openStore)
        } else {
            contentLabel.text = negativeText
        }
    }

    private companion object {
        const val GOOD_RATING = 4
    }
}
