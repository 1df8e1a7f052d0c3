/*
 * Clears the in-memory rate flag and stores showFavRate false in the activity's private
 * preferences before closing, so the choice outlasts the process.
 */
package rate

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.core.content.edit
import utils.AppUtils

/**
 * Closes the rate dialog and stops asking for a rating.
 */
class StopClickListener(val activity: Activity, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        AppUtils.rateDialogPending = false
        activity.getPreferences(Context.MODE_PRIVATE).edit {
            putBoolean("showFavRate", false)
        }
        dialog.dismiss()
    }
}
