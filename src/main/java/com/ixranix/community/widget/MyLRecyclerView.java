/*
 * Replaces the height it is offered with a nearly unlimited AT_MOST bound, so the list measures to
 * the full height of all its rows and the outer list does the scrolling.
 */
package com.ixranix.community.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * A list inside another list's header (the pinned posts above the trends): it shows all its rows
 * at full height and leaves the scrolling to the outer list.
 */
public class MyLRecyclerView extends LRecyclerView {

    public MyLRecyclerView(Context context) {
        super(context);
    }

    public MyLRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
