package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A row of the favourites list (item_fav): a root, b add button, c favourite remove button,
 * d description, e image, f title.
 */
public final class FavItemBinding {
    public final ConstraintLayout a;
    public final Button b;
    public final ImageButton c;
    public final TextView d;
    public final ImageView e;
    public final TextView f;

    public FavItemBinding(ConstraintLayout root, Button addBtn, ImageButton btnFavAdded, TextView description, ImageView image,
                          TextView title) {
        this.a = root;
        this.b = addBtn;
        this.c = btnFavAdded;
        this.d = description;
        this.e = image;
        this.f = title;
    }
}
