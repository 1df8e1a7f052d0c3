/*
 * Keeps a download row binding for DownloadAdapter to fill, and passes its ConstraintLayout root
 * to ItemViewHolder as the row view.
 */
package app.mod.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;

import filebinding.DownloadFileItemBinding;

import recycler.ItemViewHolder;

public final class DownloadViewHolder extends ItemViewHolder {
    public final DownloadFileItemBinding binding;

    public DownloadViewHolder(DownloadFileItemBinding downloadFileItemBinding) {
        super((ConstraintLayout) downloadFileItemBinding.root);
        this.binding = downloadFileItemBinding;
    }
}
