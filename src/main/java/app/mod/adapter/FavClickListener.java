/*
 * Handles taps inside a favourites row for one mod, acting on the fragment the owning ModAdapter
 * holds in onClick, cast to FavFragment. kind picks the action. Kind 0 takes the mod out of
 * favourites, refreshes the list and the empty view, and saves the ids. Every other kind hands the
 * mod to navigateToMod.
 */
package app.mod.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.welreno.plasticmop.logic.data.ModData;
import com.welreno.plasticmop.ui.FavFragment;

import json.GsonSerializer;

import recycler.ItemAdapter;

import util.KotlinIntrinsics;

import java.util.Collection;

import mcpe.mod.pixelmons.R;

public final class FavClickListener implements View.OnClickListener {
    public final ModData mod;
    public final ModAdapter owner;
    public final int kind;

    public FavClickListener(ModAdapter modAdapter, ModData modData, int i) {
        this.kind = i;
        this.owner = modAdapter;
        this.mod = modData;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                KotlinIntrinsics.checkNotNullParameter(mod, "$mod");
                FavFragment favFragment = (FavFragment) owner.onClick;
                // Only an id present in favorites is removed; the empty check and the save below
                // still run when it was not there.
                if (favFragment.getViewModel().favorites.contains(mod.getId())) {
                    Toast.makeText(favFragment.requireContext(), favFragment.getString(R.string.fav_removed), Toast.LENGTH_LONG).show();
                    // Boxing the id calls remove(Object), which removes by value; if favorites is
                    // a List, a plain int would pick remove(int) and drop an element by index.
                    favFragment.getViewModel().favorites.remove(Integer.valueOf(mod.getId()));
                    mod.setFav(false);
                    ItemAdapter adapter = (ItemAdapter) favFragment.getBinding().recyclerView.getAdapter();
                    KotlinIntrinsics.checkNotNull(adapter);
                    // The whole recycler is redrawn because this listener holds the mod, not its
                    // row position.
                    adapter.notifyDataSetChanged();
                }
                Collection favIds = favFragment.getViewModel().favorites;
                // This step only shows the empty view; nothing here hides it again.
                boolean isEmpty = favIds == null || favIds.isEmpty();
                if (isEmpty) {
                    favFragment.getBinding().emptyView.setVisibility(View.VISIBLE);
                }
                // Saves the whole collection as JSON under fav, overwriting the earlier value.
                String str = new GsonSerializer().serialize(favFragment.getViewModel().favorites);
                SharedPreferences preferences = favFragment.requireActivity().getPreferences(Context.MODE_PRIVATE);
                if (preferences != null) {
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("fav", str);
                    edit.apply();
                }
                break;
            }
            // Kinds 1 and 2 and the default all do the same thing.
            case 1: {
                KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                KotlinIntrinsics.checkNotNullParameter(mod, "$mod");
                FavFragment favFragment2 = (FavFragment) owner.onClick;
                favFragment2.navigateToMod(mod);
                break;
            }
            case 2: {
                KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                KotlinIntrinsics.checkNotNullParameter(mod, "$mod");
                FavFragment favFragment3 = (FavFragment) owner.onClick;
                favFragment3.navigateToMod(mod);
                break;
            }
            default: {
                KotlinIntrinsics.checkNotNullParameter(owner, "this$0");
                KotlinIntrinsics.checkNotNullParameter(mod, "$mod");
                FavFragment favFragment4 = (FavFragment) owner.onClick;
                favFragment4.navigateToMod(mod);
                break;
            }
        }
    }
}
