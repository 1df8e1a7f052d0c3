/*
 * Dialog button listener that cancels the dialog whichever button was pressed.
 */
package fragments;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
