/*
 * Gives every row of a list the same fixed gap below it, in pixels, through an item decoration.
 */
package com.ixranix.justmoment.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given pixels below every row of a list.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applies to every row including the last, so the list also ends with a gap of space
        // pixels.
        outRect.bottom = space;
    }
}
