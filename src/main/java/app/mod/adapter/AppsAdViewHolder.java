/*
 * Keeps the ad row binding and passes its image to ItemViewHolder as the row view, since that
 * image is the row's root.
 */
package app.mod.adapter;

import android.widget.ImageView;

import adbinding.AppsAdItemBinding;

import recycler.ItemViewHolder;

public final class AppsAdViewHolder extends ItemViewHolder {
    public final AppsAdItemBinding binding;

    public AppsAdViewHolder(AppsAdItemBinding appsAdItemBinding) {
        super((ImageView) appsAdItemBinding.image);
        binding = appsAdItemBinding;
    }
}
