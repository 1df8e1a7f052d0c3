/*
 * Click handler for the favourites screen whose behaviour is fixed by its index: index 0 runs the
 * host activity's back handling, and any other index navigates to the info screen.
 */
package fragments;

import android.os.Bundle;
import android.view.View;

import com.welreno.plasticmop.ui.FavFragment;

import mcpe.mod.pixelmons.R;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class FavClickListener implements View.OnClickListener {

    public final FavFragment fragment;
    public final int index;

    public FavClickListener(final FavFragment fragment, final int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // The Bundle passed with to_infoFragment is empty, so the destination gets no arguments
        // from this click.
        switch (this.index) {
            case 0:
                this.fragment.requireActivity().onBackPressed();
                break;
            default:
                final NavController navController = NavHostFragment.findNavController(this.fragment);
                final Bundle bundle = new Bundle();
                navController.navigate(R.id.to_infoFragment, bundle);
                break;
        }

    }
}
