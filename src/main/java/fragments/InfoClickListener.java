/*
 * Click handler for the info screen: index 0 runs the activity's back handling, and every other
 * index sets the binding's popupView visibility to 8.
 */
package fragments;

import android.view.View;

import com.welreno.plasticmop.ui.InfoFragment;

public final class InfoClickListener implements View.OnClickListener {

    public final InfoFragment fragment;
    public final int index;

    public InfoClickListener(final InfoFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.index) {
            case 0:
                this.fragment.requireActivity().onBackPressed();
                break;
            case 1:
                // A null binding at click time would throw here.
                this.fragment.getBinding().popupView.setVisibility(8);
                break;
            default:
                this.fragment.getBinding().popupView.setVisibility(8);
                break;
        }

    }
}
