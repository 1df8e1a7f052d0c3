package databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A row of the main mods list (item_mod): b root, c add button, d favourite button, e favourite
 * remove button, f image, g title.
 */
public final class ModItemBinding {
    public final ConstraintLayout b;
    public final Button c;
    public final ImageButton d;
    public final ImageButton e;
    public final TextView description;
    public final ImageView f;
    public final TextView g;

    public ModItemBinding(ConstraintLayout root, Button addBtn, ImageButton btnFav, ImageButton btnFavAdded, TextView description,
                          ImageView image, TextView title) {
        this.b = root;
        this.c = addBtn;
        this.d = btnFav;
        this.e = btnFavAdded;
        this.description = description;
        this.f = image;
        this.g = title;
    }
}
