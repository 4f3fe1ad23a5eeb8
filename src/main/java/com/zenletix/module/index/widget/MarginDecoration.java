/*
 * RecyclerView asks this for each child's offsets during layout; only the left and right offsets
 * are set.
 */
package com.zenletix.module.index.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the home page's horizontal card rows: space between two cards, padding before the
 * first card and after the last one.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int padding;

    public MarginDecoration(int space, int padding) {
        this.space = space;
        this.padding = padding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Each card gets half the space on its inner sides, so two neighbours add up to one gap.
        // With space 20 and padding 30, three cards get 30/10, 10/10 and 10/30; an odd space such
        // as 15 loses a pixel to integer division (7+7).
        outRect.left = position == 0 ? padding : space / 2;
        outRect.right = position == count - 1 ? padding : space / 2;
    }
}
