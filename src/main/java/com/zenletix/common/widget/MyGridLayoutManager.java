/*
 * Lays items out in spanCount columns, adding nothing to GridLayoutManager beyond passing
 * spanCount on.
 */
package com.zenletix.common.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid of the micro-course search results.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
