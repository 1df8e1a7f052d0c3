/*
 * Clears the ModFragment's dialogShowing flag whenever the dialog is dismissed. On Android a
 * cancel also leads to a dismiss, so the flag resets on both paths.
 */
package fragments;

import android.content.DialogInterface;

import com.welreno.plasticmop.ui.ModFragment;

public final class ModDismissListener implements DialogInterface.OnDismissListener {

    public final ModFragment fragment;

    public ModDismissListener(final ModFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        this.fragment.dialogShowing = false;
    }
}
