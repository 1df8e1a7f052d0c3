package adbinding;

import android.widget.ImageView;

/**
 * An ads row tile (item_apps_ad): the layout is the image itself.
 */
public final class AppsAdItemBinding {
    public final int kind;
    public final ImageView image;

    public AppsAdItemBinding(int kind, ImageView image) {
        this.kind = kind;
        this.image = image;
    }
}
