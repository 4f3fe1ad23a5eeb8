/*
 * Gives every RecyclerView item the same offset on all four sides.
 */
package com.zalterix.goldteam.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same gap (in pixels) around every item of a RecyclerView.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int offset;

    public ItemOffsetDecoration(int offset) {
        // In pixels. Callers convert from dp themselves.
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both neighbours add their offset, so items end up twice the offset apart and offset from
        // the list's edges.
        outRect.set(offset, offset, offset, offset);
    }
}
