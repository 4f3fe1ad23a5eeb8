package com.zenletix.module.mixtrain.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that brings the target item to the start edge (top or left) rather than the
 * nearest edge.
 */
public class TopSmoothScroller extends LinearSmoothScroller {
    //注意这个构造函数必须有
    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
