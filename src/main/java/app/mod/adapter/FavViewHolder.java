/*
 * Keeps a favourites row binding for ModAdapter's viewType 1, and passes one of its views, cast to
 * ConstraintLayout, to ItemViewHolder.
 */
package app.mod.adapter;

import databinding.FavItemBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import recycler.ItemViewHolder;

public final class FavViewHolder extends ItemViewHolder {
    public final FavItemBinding binding;

    public FavViewHolder(FavItemBinding favItemBinding) {
        super((ConstraintLayout) favItemBinding.a);
        this.binding = favItemBinding;
    }
}
