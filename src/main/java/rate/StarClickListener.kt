package rate

import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton

/**
 * Lights the stars up to the tapped one and enables OK with the rating, "n/5".
 */
class StarClickListener(
    private val stars: Array<ImageButton>,
    private val okButton: AppCompatButton,
    private val continueText: String
) : View.OnClickListener {
    override fun onClick(view: View) {
        val rating = stars.indexOf(view) + 1
        stars.forEachIndexed { index, star -> star.isSelected = index < rating }
        okButton.isEnabled = true
        okButton.text = "$rating/5\n$continueText"
    }
}
