/*
 * Shows the entries of files as rows, each with a title, the shared imageUrl picture and one
 * button. Each bind styles the button from pomium, disables it while downloading is true, and
 * attaches a DownloadClickListener. That listener holds this adapter, the position and the holder,
 * and later reads files and onClick from here. Rows are inflated from item_download_files and
 * wrapped in a DownloadFileItemBinding; if a required child is absent, creation fails with that
 * child's name.
 */
package app.mod.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welreno.plasticmop.logic.data.DownloadFile;

import compat.ResourceCompat;

import filebinding.DownloadFileItemBinding;

import image.ImageLoader;

import callbacks.DownloadClickHandler;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import util.KotlinIntrinsics;

import java.util.List;

import mcpe.mod.pixelmons.R;

public final class DownloadAdapter extends ItemAdapter {
    /**
     * Read on every bind to enable or disable each button, so changing it affects only rows bound
     * afterwards.
     */
    public boolean downloading;
    public final List files;
    /**
     * Every row gets the same image, and an empty string skips loading.
     */
    public final String imageUrl;
    public final DownloadClickHandler onClick;
    /**
     * Set from the premium argument; it picks the button's tint and label for every row alike.
     */
    public final boolean pomium;

    public DownloadAdapter(boolean premium, String imageUrl, List fileList, DownloadClickHandler onClick) {
        KotlinIntrinsics.checkNotNullParameter((Object)imageUrl, "imageUrl");
        KotlinIntrinsics.checkNotNullParameter((Object)fileList, "fileList");
        KotlinIntrinsics.checkNotNullParameter((Object)onClick, "onClick");
        this.pomium = premium;
        this.imageUrl = imageUrl;
        this.files = fileList;
        this.onClick = onClick;
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder viewHolder, int i) {
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) viewHolder;
        // Both branches set tint and text, so a recycled button never keeps the other style.
        if (this.pomium) {
            ((Button) downloadViewHolder.binding.button).getBackground().setTint(ResourceCompat.getColor(((ConstraintLayout) downloadViewHolder.binding.root).getContext(), R.color.violet));
            ((Button) downloadViewHolder.binding.button).setText(((ConstraintLayout) downloadViewHolder.binding.root).getContext().getString(R.string.by_sub));
        } else {
            ((Button) downloadViewHolder.binding.button).getBackground().setTint(ResourceCompat.getColor(((ConstraintLayout) downloadViewHolder.binding.root).getContext(), R.color.primary));
            ((Button) downloadViewHolder.binding.button).setText(((ConstraintLayout) downloadViewHolder.binding.root).getContext().getString(R.string.mod_download_btn));
        }
        ((TextView) downloadViewHolder.binding.title).setText(((DownloadFile) this.files.get(i)).getTitle());
        if (this.imageUrl.length() > 0) {
            ImageLoader.getInstance().load(this.imageUrl).into((ImageView) downloadViewHolder.binding.image);
        }
        ((Button) downloadViewHolder.binding.button).setEnabled(!this.downloading);
        ((Button) downloadViewHolder.binding.button).setOnClickListener(new DownloadClickListener(this, i, downloadViewHolder));
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        KotlinIntrinsics.checkNotNullParameter((Object)recyclerView, "viewGroup");
        LayoutInflater from = LayoutInflater.from(recyclerView.getContext());
        KotlinIntrinsics.checkNotNullExpressionValue((Object)from, "from(...)");
        View inflate = from.inflate(R.layout.item_download_files, recyclerView, false);
        // i always holds the id being looked up, so the exception below names the first missing
        // child. For example, with download_btn and image found but title absent, i ends as
        // R.id.title.
        int i = R.id.download_btn;
        Button button = (Button) KotlinIntrinsics.findChildViewById(inflate, R.id.download_btn);
        if (button != null) {
            i = R.id.image;
            ImageView image = (ImageView) KotlinIntrinsics.findChildViewById(inflate, R.id.image);
            if (image != null) {
                i = R.id.title;
                TextView title = (TextView) KotlinIntrinsics.findChildViewById(inflate, R.id.title);
                if (title != null) {
                    DownloadFileItemBinding downloadFileItemBinding = new DownloadFileItemBinding((ConstraintLayout) inflate, button, image, title);
                    return new DownloadViewHolder(downloadFileItemBinding);
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
