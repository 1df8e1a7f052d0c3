/*
 * Stand-in for the layout manager base of material's carousel, which the served material library
 * does not expose this way: a RecyclerView.LayoutManager whose width and height are fields, as
 * carousel/KeylineBounds reads them.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLayoutManager extends RecyclerView.LayoutManager {
    public int width;
    public int height;

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        width = getWidth();
        height = getHeight();
    }
}
