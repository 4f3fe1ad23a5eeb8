/*
 * Converts the dp gap to pixels once, in the constructor, and then gives every item the same inset
 * on all four sides.
 */
package com.zenletix.module.xuanke.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given size in dp around each item of a list: half of it on every side, so two
 * neighbours are one gap apart. 0 leaves the items as they are.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int halfSpace;

    public SpaceItemDecoration(Context context, int spaceDp) {
        // Example: 10 dp at density 2.75 is 27.5 px, which halves to 13.75 and rounds to 14 px per
        // side.
        halfSpace = Math.round(spaceDp * context.getResources().getDisplayMetrics().density / 2f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
