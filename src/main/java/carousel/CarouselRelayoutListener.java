/*
 * Listens for layout changes on a view and, when any of its four edges moved, posts a
 * CarouselRelayoutRunnable for the stored carousel layout manager onto the view's message queue.
 * Every index value takes the same path.
 */
package carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Posts a task for the layout manager whenever the view's bounds change.
 */
public final class CarouselRelayoutListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;
    public final int index;

    public CarouselRelayoutListener(final CarouselLayoutManager layoutManager, final int index) {
        this.index = index;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom,
                               final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        switch (this.index) {
            case 0:
                // Posting defers the runnable until after the current layout callback returns,
                // rather than running it inside the callback; an unchanged frame posts nothing.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    v.post(new CarouselRelayoutRunnable(this.layoutManager));
                }
                break;
            default:
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    v.post(new CarouselRelayoutRunnable(this.layoutManager));
                }
                break;
        }

    }
}
