package app.mod.adapter;

import androidx.appcompat.widget.v_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.ItemViewHolder;

/**
 * Wraps the favourite-row binding used by ModAdapter for viewType 1.
 */
public final class FavViewHolder extends ItemViewHolder {
    public final v_2 binding;

    public FavViewHolder(v_2 favItemBinding) {
        super((ConstraintLayout) favItemBinding.a);
        this.binding = favItemBinding;
    }
}
