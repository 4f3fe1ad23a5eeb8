package com.ixranix.justmoment.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * @Description RecyclerView内边距设置
 */
public class SpaceItemDecoration4RightAndBottom extends RecyclerView.ItemDecoration {
    /**
     * Offset in pixels, since RecyclerView item offsets are measured in pixels.
     */
    private int space;

    public SpaceItemDecoration4RightAndBottom(int space) {

        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right and bottom edges get a gap. With space 8, every item, including the last
        // column and row, gets 8px on those sides and 0 on the left and top.
        outRect.bottom = space;
        outRect.right = space;
    }
}
