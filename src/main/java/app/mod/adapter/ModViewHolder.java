package app.mod.adapter;

import databinding.ModItemBinding;

import recycler.ItemViewHolder;

/**
 * Wraps a main-list row, used by ModAdapter for viewTypes other than 0 and 1.
 */
public final class ModViewHolder extends ItemViewHolder {
    public final ModItemBinding binding;

    public ModViewHolder(ModItemBinding modItemBinding) {
        super(modItemBinding.b);
        this.binding = modItemBinding;
    }
}
