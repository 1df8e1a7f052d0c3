/*
 * Keeps a downloaded-mod row binding for ModAdapter's viewType 0, and passes its ConstraintLayout
 * root to ItemViewHolder as the row view.
 */
package app.mod.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import downloadedbinding.DownloadedItemBinding;

import recycler.ItemViewHolder;

public final class DownloadedViewHolder extends ItemViewHolder {
    public final DownloadedItemBinding binding;

    public DownloadedViewHolder(DownloadedItemBinding downloadedItemBinding) {
        super((ConstraintLayout) downloadedItemBinding.root);
        binding = downloadedItemBinding;
    }
}
