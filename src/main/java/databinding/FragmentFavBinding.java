/*
 * Stores only the views it is given and looks nothing up itself. The all-time list and its empty
 * label fill the favourite fields, and the recent list and its label fill the downloaded ones.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The favourites screen's views (fragment_fav), built by ScreenFactory kind 3. The favourites
 * list is also recyclerView, and its empty label also emptyView.
 */
public final class FragmentFavBinding {
    public final ConstraintLayout root;
    public final TextView favEmpty;
    public final TextView emptyView;
    public final RecyclerView favList;
    public final RecyclerView recyclerView;
    public final ImageButton helpButton;
    public final ImageButton backButton;
    public final TextView downloadedEmpty;
    public final RecyclerView downloadedList;

    /**
     * The parameters keep the layout ids' names, and the fields give them new names.
     */
    public FragmentFavBinding(ConstraintLayout root, TextView allTimeEmpty, RecyclerView allTimeRv, ImageButton btnHelp,
                              ImageButton btnToMain, TextView recentEmpty, RecyclerView recentRv) {
        this.root = root;
        // allTimeEmpty is stored under two names, so a visibility change made through emptyView
        // also shows through favEmpty, because both are one view.
        this.favEmpty = allTimeEmpty;
        this.emptyView = allTimeEmpty;
        this.favList = allTimeRv;
        this.recyclerView = allTimeRv;
        this.helpButton = btnHelp;
        this.backButton = btnToMain;
        this.downloadedEmpty = recentEmpty;
        this.downloadedList = recentRv;
    }
}
