/*
 * Sets each cell's offsets from a fixed space and a layout type, and works them out again for
 * every cell as the list lays out.
 */
package com.zalterix.base.frame.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around the cells of a list or grid. Type 0: the same space on every side. Any other type
 * (two-column grids under a full-width first cell): the first cell gets space below only, the
 * others double space on their outer side so the two columns look even.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int type;

    public SpacesItemDecoration(int space, int type) {
        this.space = space;
        this.type = type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (type == 0) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        } else {
            // For any type other than 0, a position of -1 (a cell no longer in the adapter) has a
            // remainder of -1 in Java and so takes the odd branch.
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.bottom = space;
            } else {
                // With space 10, cell 1 gets 20 on the left and 10 on the right, and cell 2 gets
                // 10 on the left and 20 on the right: odd positions double the left side and even
                // ones the right.
                if (position % 2 != 0) {
                    outRect.left = space * 2;
                    outRect.right = space;
                } else {
                    outRect.left = space;
                    outRect.right = space * 2;
                }
                outRect.bottom = space;
                outRect.top = space;
            }
        }
    }
}
