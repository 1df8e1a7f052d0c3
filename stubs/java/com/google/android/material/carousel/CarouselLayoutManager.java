/*
 * Stand-in for material's CarouselLayoutManager as carousel/* uses it (C0(), the field p, width
 * and height): the served material class has none of these members. Like the real one it
 * relays out when its RecyclerView's bounds change, and shows its keylines through the debug
 * decoration; it does not lay out or mask items.
 */
package com.google.android.material.carousel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import carousel.CarouselDebugDecoration;
import carousel.CarouselRelayoutListener;
import carousel.KeylineBounds;
import carousel.KeylineEntry;

import recycler.RecyclerLayoutManager;

public class CarouselLayoutManager extends RecyclerLayoutManager {
    public final KeylineBounds p;
    public final CarouselDebugDecoration debugDecoration = new CarouselDebugDecoration();

    public CarouselLayoutManager(int orientation) {
        p = new KeylineBounds(0, this, orientation);
    }

    /** Whether the carousel runs horizontally. */
    public boolean C0() {
        return p.orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addOnLayoutChangeListener(new CarouselRelayoutListener(this, 0));
        view.addItemDecoration(debugDecoration);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        debugDecoration.keylines = Arrays.asList(new KeylineEntry(p.getStart()), new KeylineEntry(p.getEnd()));
    }
}
