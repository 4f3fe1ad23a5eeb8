/*
 * Gives each grid cell left, right and bottom offsets from its adapter position, so the gaps
 * between columns match and every column keeps the same total inset.
 */
package com.zenletix.module.my.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even space between the cells of a grid of spanCount columns: spacing pixels between columns
 * and below each row, none at the outer edges.
 */
public class SpaceItemDecorationMy extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;

    public SpaceItemDecorationMy(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = parent.getChildAdapterPosition(view) % spanCount;
        // With spanCount 3 and spacing 30, the columns get left/right offsets of 0/20, 10/10 and
        // 20/0, so each gap is 30 and each cell loses 20 pixels; spanCount must not be 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
