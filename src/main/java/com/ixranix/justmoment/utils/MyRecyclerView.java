/*
 * Measures the list as tall as all of its rows by replacing the height limit, so the page around
 * it does the scrolling.
 */
package com.ixranix.justmoment.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that shows all its rows at full height, for use inside a scrolling page (the comment
 * list of the moment detail): the page scrolls, the list does not.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The two top bits of a measure spec hold the mode, so the size must fit in 30 bits.
        // Shifting MAX_VALUE right by 2 gives the largest size that fits, and AT_MOST lets the
        // list stop at its content height. The width spec passes through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
