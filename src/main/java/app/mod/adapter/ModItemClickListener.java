/*
 * Passes a row tap to the main screen by casting the adapter's onClick to MainView and calling
 * navigateToMod with this row's mod; anything but a MainView throws ClassCastException.
 */
package app.mod.adapter;

import android.view.View;

import com.welreno.plasticmop.logic.data.ModData;

import callbacks.MainView;

/**
 * Opens a main-list mod from its image, title or button (kinds 0 to 2).
 */
public final class ModItemClickListener implements View.OnClickListener {
    public final ModAdapter adapter;
    public final ModData mod;
    public final int kind;

    public ModItemClickListener(ModAdapter adapter, ModData mod, int kind) {
        this.adapter = adapter;
        this.mod = mod;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((MainView) adapter.onClick).navigateToMod(mod);
    }
}
