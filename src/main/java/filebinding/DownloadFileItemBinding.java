/*
 * Keeps a file row's four views exactly as they are passed in; it inflates and finds nothing, so
 * the caller must supply each view already looked up.
 */
package filebinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A row of the mod page's file list (item_download_files).
 */
public final class DownloadFileItemBinding {
    public final ConstraintLayout root;
    public final Button button;
    public final ImageView image;
    public final TextView title;

    public DownloadFileItemBinding(ConstraintLayout root, Button button, ImageView image, TextView title) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.title = title;
    }
}
