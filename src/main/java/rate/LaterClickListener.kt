package e

import android.app.Dialog
import android.view.View

/**
 * Closes the dialog.
 */
class b_2(val kind: Int, val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
