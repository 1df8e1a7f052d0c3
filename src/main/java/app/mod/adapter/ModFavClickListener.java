/*
 * Passes a favourite tap to the main screen by casting the adapter's onClick to MainView and
 * calling toggleFavorite with the mod and this row's binding.
 */
package app.mod.adapter;

import android.view.View;

import com.welreno.plasticmop.logic.data.ModData;

import callbacks.MainView;

/**
 * Toggles a main-list mod's favourite from either of its two buttons (kind 0 remove, 1 add).
 */
public final class ModFavClickListener implements View.OnClickListener {
    public final ModAdapter adapter;
    public final ModData mod;
    public final ModViewHolder viewHolder;
    public final int kind;

    public ModFavClickListener(ModAdapter adapter, ModData mod, ModViewHolder viewHolder, int kind) {
        this.adapter = adapter;
        this.mod = mod;
        this.viewHolder = viewHolder;
        this.kind = kind;
    }

    /**
     * If the adapter's onClick is anything but a MainView, the cast throws ClassCastException on
     * the first tap.
     */
    @Override
    public final void onClick(View view) {
        ((MainView) adapter.onClick).toggleFavorite(mod, viewHolder.binding);
    }
}
