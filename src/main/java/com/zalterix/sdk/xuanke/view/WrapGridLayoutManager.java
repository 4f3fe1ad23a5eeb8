/*
 * Extends GridLayoutManager, and the only change is in onLayoutChildren. There, an
 * IndexOutOfBoundsException thrown during a layout pass is caught and printed instead of crashing
 * the app. Span count, orientation and reverse order go unchanged to the parent constructor.
 */
package com.zalterix.sdk.xuanke.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that survives the list being changed under it during a layout (the
 * "inconsistency detected" crash of refreshing lists): such a layout pass is dropped.
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    public WrapGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from the layout still
        // propagates. When one is caught, that pass ends early and whatever it had laid out stays
        // until the next layout request.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
