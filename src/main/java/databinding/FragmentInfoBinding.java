/*
 * Stores the info screen's views exactly as the constructor gets them and does no look-up of its
 * own.
 */
package databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The info screen's views (fragment_info), built by ScreenFactory kind 4. The first-visit popup
 * is both ifritButton and popupView.
 */
public final class FragmentInfoBinding {
    public final FrameLayout root;
    public final ImageButton backButton;
    public final TextView helpText;
    public final ConstraintLayout ifritButton;
    public final ConstraintLayout popupView;
    public final Button ifritDismissButton;

    /**
     * The parameters carry the layout ids' names; btnToMain becomes backButton and ifritBtn
     * becomes ifritDismissButton.
     */
    public FragmentInfoBinding(FrameLayout root, ImageButton btnToMain, TextView helpText, ConstraintLayout ifrit,
                               Button ifritBtn) {
        this.root = root;
        this.backButton = btnToMain;
        this.helpText = helpText;
        this.ifritButton = ifrit;
        // This is the same view as ifritButton, so a visibility change or listener set through
        // either name applies to both.
        this.popupView = ifrit;
        this.ifritDismissButton = ifritBtn;
    }
}
