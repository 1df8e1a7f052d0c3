/*
 * Any click, on whatever view, dismisses the dialog given at construction; nothing else changes.
 */
package rate

import android.app.Dialog
import android.view.View

/**
 * Closes the dialog.
 */
class LaterClickListener(val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
