/*
 * Supplies the carousel layout manager's edge coordinates for drawing debug keylines, and the
 * orientation value decides which axis is inset by padding. Orientation 0 insets left and right by
 * padding and puts the top at 0; any other value runs from 0 to the full width horizontally and
 * starts at the top padding vertically.
 */
package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

import recycler.RecyclerLayoutManager;

/**
 * Reports the parent's edges along the given orientation.
 */
public final class KeylineBounds extends Keyline {

    public final CarouselLayoutManager layoutManager;
    public final int orientation;

    public KeylineBounds(final int loc, final CarouselLayoutManager carouselLayoutManager, final int orientation) {
        // loc is handed to Keyline and is not read by any of the edge getters here.
        super(loc);
        this.orientation = orientation;
        this.layoutManager = carouselLayoutManager;
    }

    public final int getStart() {
        switch (this.orientation) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    public final int getEnd() {
        final int orientation = this.orientation;
        final RecyclerLayoutManager layoutManager = this.layoutManager;
        switch (orientation) {
            case 0:
                // For example, a width of 1080 with right padding 24 gives an end of 1056.
                return layoutManager.width - layoutManager.getPaddingRight();
            default:
                return layoutManager.width;
        }
    }

    /**
     * Returns the top edge of the parent for the given orientation.
     */
    public final int getCenter() {
        switch (orientation) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}
