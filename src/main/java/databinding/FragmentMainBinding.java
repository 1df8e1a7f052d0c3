/*
 * Stores the main screen's views just as the constructor gets them, with no look-up here. The
 * fields rename the layout's ids and group them into the ads row, the mod of the day, the top mods
 * list and the popup.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The main screen's views (fragment_main), built by ScreenFactory kind 5. The first-run popup is
 * both popupView and actionButton.
 */
public final class FragmentMainBinding {
    public final FrameLayout root;
    public final TextView adBanner;
    public final RecyclerView appsRecycler;
    /**
     * Holds appsAdTitle, a TextView.
     */
    public final TextView adFrame;
    public final ImageButton favButton;
    public final ImageButton helpButton;
    public final ConstraintLayout popupView;
    /**
     * This is the same ifrit view as popupView, so a listener set here and a visibility set
     * through popupView act on one view.
     */
    public final ConstraintLayout actionButton;
    public final Button secondaryButton;
    /**
     * These fields hold the mod of the day's add button, description, gallery image, main image
     * and title, in constructor order.
     */
    public final Button addButton;
    public final TextView description;
    public final ImageView galleryOne;
    public final ImageView featuredImage;
    public final TextView title;
    /**
     * Holds modTopsRv; the ads list is appsRecycler.
     */
    public final RecyclerView modsRecycler;

    /**
     * After root, the parameters come in alphabetical order of their layout ids, so arguments of
     * the same type, such as the two Buttons or the TextViews, can be swapped without the compiler
     * noticing.
     */
    public FragmentMainBinding(FrameLayout root, TextView appsAdBadge, RecyclerView appsAdRv, TextView appsAdTitle,
                               ImageButton btnFav, ImageButton btnHelp, ConstraintLayout ifrit, Button ifritBtn,
                               Button modOfDayAddBtn, TextView modOfDayDesription, ImageView modOfDayGallery,
                               ImageView modOfDayImage, TextView modOfDayTitle, RecyclerView modTopsRv) {
        this.root = root;
        this.adBanner = appsAdBadge;
        this.appsRecycler = appsAdRv;
        this.adFrame = appsAdTitle;
        this.favButton = btnFav;
        this.helpButton = btnHelp;
        this.popupView = ifrit;
        this.actionButton = ifrit;
        this.secondaryButton = ifritBtn;
        this.addButton = modOfDayAddBtn;
        this.description = modOfDayDesription;
        this.galleryOne = modOfDayGallery;
        this.featuredImage = modOfDayImage;
        this.title = modOfDayTitle;
        this.modsRecycler = modTopsRv;
    }
}
