/*
 * Draws one line per keyline entry onto the RecyclerView canvas before items are drawn. Each
 * line's position comes from the entry and its extent comes from the carousel layout manager's
 * bounds object p. The keyline list starts empty and read-only, so nothing is drawn until a caller
 * replaces the list field. Each draw pass resets the stroke width from a dimension resource and
 * uses the layout manager's C0() result to choose between vertical and horizontal lines.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import recycler.RecyclerLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mcpe.mod.pixelmons.R;

/**
 * Draws debug lines for the carousel keylines.
 */
public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {

    /**
     * Shared by every draw pass; onDraw overwrites both its color and its stroke width, so the
     * constructor's values only last until the first draw.
     */
    public final Paint paint;
    public List keylines;

    public CarouselDebugDecoration() {
        Paint paint = new Paint();
        this.paint = paint;
        List emptyList = new ArrayList();
        keylines = Collections.unmodifiableList(emptyList);

        paint.setStrokeWidth(5.0F);
        paint.setColor(-65281);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        Paint paint = this.paint;

        float keylineWidth = parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        paint.setStrokeWidth(keylineWidth);

        // The raw list is cast element by element, so every element must be a KeylineEntry or
        // iteration throws ClassCastException.
        for (KeylineEntry keyline : (List<KeylineEntry>) keylines) {
            // Blend of magenta and blue with a fixed ratio of zero
            float inverseRatio = 1.0F - 0.0F;
            // With weight zero on the first color, each channel equals the second color's channel
            // (alpha = a1*0 + a2*1 = a2), so the paint always ends up as the second color.
            float alpha = Color.alpha(-16776961) * 0.0F + Color.alpha(-65281) * inverseRatio;
            float red = Color.red(-16776961) * 0.0F + Color.red(-65281) * inverseRatio;
            float green = Color.green(-16776961) * 0.0F + Color.green(-65281) * inverseRatio;
            float blue = Color.blue(-16776961) * 0.0F + Color.blue(-65281) * inverseRatio;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // The parent's layout manager must be a CarouselLayoutManager or these casts throw.
            // When C0() is true, a vertical line is drawn at x = loc between the bounds' top and
            // bottom; otherwise a horizontal line is drawn at y = loc between start and end.
            if (((CarouselLayoutManager) parent.getLayoutManager()).C0()) {
                float top = ((CarouselLayoutManager) parent.getLayoutManager()).p.getCenter();
                KeylineBounds bounds = ((CarouselLayoutManager) parent.getLayoutManager()).p;
                int orientation = bounds.orientation;
                RecyclerLayoutManager boundsManager = bounds.layoutManager;
                int bottom;
                // Orientation 0 spans the full height, with top 0 from getCenter; any other value
                // insets both ends by the top and bottom padding.
                switch (orientation) {
                    case 0:
                        bottom = boundsManager.height;
                        break;
                    default:
                        bottom = boundsManager.height - boundsManager.getPaddingBottom();
                        break;
                }
                c.drawLine(keyline.loc, top, keyline.loc, bottom, paint);
            } else {
                c.drawLine(((CarouselLayoutManager) parent.getLayoutManager()).p.getStart(), keyline.loc, ((CarouselLayoutManager) parent.getLayoutManager()).p.getEnd(), keyline.loc, paint);
            }
        }
    }
}
