/*
 * Routes taps on a mod's views to a fragment's navigateToMod, for the mod captured at bind time.
 * What owner must be depends on kind. For kinds 0 to 2 it is a ModAdapter whose onClick holds a
 * FavFragment; for any other value it is a MainFragment itself.
 */
package app.mod.adapter;

import android.view.View;

import com.welreno.plasticmop.logic.data.ModData;
import com.welreno.plasticmop.ui.FavFragment;
import com.welreno.plasticmop.ui.MainFragment;

import util.KotlinIntrinsics;

public final class ModClickListener implements View.OnClickListener {
    public final ModData mod;
    public final Object owner;
    public final int kind;

    public ModClickListener(Object owner, ModData modData, int i) {
        this.kind = i;
        this.owner = owner;
        this.mod = modData;
    }

    @Override
    public final void onClick(View view) {
        // ModAdapter's downloaded rows attach kinds 0, 1 and 2 to the image, title and button, and
        // all three behave the same.
        switch(kind) {
            case 0: {
                ModAdapter modAdapter = (ModAdapter) owner;
                KotlinIntrinsics.checkNotNullParameter(modAdapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(this.mod, "$mod");
                ((FavFragment) modAdapter.onClick).navigateToMod(this.mod);
                break;
            }
            case 1: {
                ModAdapter modAdapter = (ModAdapter) owner;
                KotlinIntrinsics.checkNotNullParameter(modAdapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(this.mod, "$mod");
                ((FavFragment) modAdapter.onClick).navigateToMod(this.mod);
                break;
            }
            case 2: {
                ModAdapter modAdapter = (ModAdapter) owner;
                KotlinIntrinsics.checkNotNullParameter(modAdapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(this.mod, "$mod");
                ((FavFragment) modAdapter.onClick).navigateToMod(this.mod);
                break;
            }
            default: {
                // Here owner is cast to MainFragment directly, so a listener of this kind must be
                // built with the fragment, not with an adapter.
                MainFragment mainFragment = (MainFragment) owner;
                KotlinIntrinsics.checkNotNullParameter(mainFragment, "this$0");
                KotlinIntrinsics.checkNotNullParameter(this.mod, "$modOfDay");
                mainFragment.navigateToMod(this.mod);
                break;
            }
        }
    }
}
