/*
 * Click handler for the main screen with index-selected actions. Index 0 navigates to favourites,
 * index 1 navigates to info, and indices 2 and above set popupView visibility to 8. Each
 * navigation looks up the NavController from the fragment at click time and passes an empty
 * Bundle.
 */
package fragments;

import android.os.Bundle;
import android.view.View;

import com.welreno.plasticmop.ui.MainFragment;

import mcpe.mod.pixelmons.R;

import androidx.navigation.NavController;

import androidx.navigation.fragment.NavHostFragment;

public final class MainClickListener implements View.OnClickListener {

    public final MainFragment fragment;
    public final int index;

    public MainClickListener(final MainFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.index) {
            case 0:
                // The controller is looked up on every click; findNavController throws if the
                // fragment has no navigation host at that moment.
                final NavController navController = NavHostFragment.findNavController(this.fragment);
                final Bundle bundle = new Bundle();
                navController.navigate(R.id.to_favFragment, bundle);
                break;
            case 1:
                final NavController navController2 = NavHostFragment.findNavController(this.fragment);
                final Bundle bundle2 = new Bundle();
                navController2.navigate(R.id.to_infoFragment, bundle2);
                break;
            case 2:
                this.fragment.getBinding().popupView.setVisibility(8);
                break;
            default:
                this.fragment.getBinding().popupView.setVisibility(8);
                break;
        }

    }
}
