package utils

import android.app.Activity
import android.content.Context
import androidx.core.content.edit

object AppUtils {
    /** Whether the rate dialog is still to be shown. */
    var rateDialogPending = true

    /** Stores when the rate dialog was shown. */
    fun setRateTime(activity: Activity, time: Long) {
        activity.getPreferences(Context.MODE_PRIVATE).edit {
            putLong("rateTime", time)
        }
    }

    /** A colour string with one leading '#', as Color.parseColor reads it. */
    fun normalizeColor(color: String): String = "#" + color.trim().trimStart('#')
}
