/*
 * On dialog cancel, restores the ModFragment's download button and then clears its dialogShowing
 * flag, so the fragment can show a dialog again.
 */
package fragments;

import android.content.DialogInterface;

import com.welreno.plasticmop.ui.ModFragment;

public final class ModCancelListener implements DialogInterface.OnCancelListener {

    public final ModFragment fragment;

    public ModCancelListener(final ModFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        this.fragment.resetDownloadButton();
        this.fragment.dialogShowing = false;
    }
}
