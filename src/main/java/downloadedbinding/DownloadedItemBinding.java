/*
 * Keeps a downloaded-list row's views as they are passed in and finds none itself, so the caller
 * supplies each one already found.
 */
package downloadedbinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A row of the downloaded list (item_downloaded).
 */
public final class DownloadedItemBinding {
    public final ConstraintLayout root;
    public final Button button;
    public final TextView description;
    public final ImageView image;
    public final TextView title;

    /**
     * description and title are both TextView, so passing them in the wrong order compiles without
     * error.
     */
    public DownloadedItemBinding(ConstraintLayout root, Button button, TextView description, ImageView image,
                                 TextView title) {
        this.root = root;
        this.button = button;
        this.description = description;
        this.image = image;
        this.title = title;
    }
}
