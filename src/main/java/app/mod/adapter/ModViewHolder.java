package app.mod.adapter;

import androidx.appcompat.widget.k4_2;

import recycler.ItemViewHolder;

/**
 * Wraps a main-list row, used by ModAdapter for viewTypes other than 0 and 1.
 */
public final class ModViewHolder extends ItemViewHolder {
    public final k4_2 binding;

    public ModViewHolder(k4_2 modItemBinding) {
        super(modItemBinding.b);
        this.binding = modItemBinding;
    }
}
