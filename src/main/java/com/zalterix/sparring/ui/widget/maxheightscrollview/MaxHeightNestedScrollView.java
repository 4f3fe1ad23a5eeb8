/*
 * Caps the height it measures at maxHeight by replacing the parent's height spec with an AT_MOST
 * spec before NestedScrollView measures. Below the cap the view wraps its content; beyond it the
 * content scrolls.
 */
package com.zalterix.sparring.ui.widget.maxheightscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that grows with its content up to a maximum height, then scrolls.
 */
public class MaxHeightNestedScrollView extends NestedScrollView {
    private int maxHeight = 0;

    public MaxHeightNestedScrollView(Context context) {
        super(context);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The height limit in pixels; 0 means none. */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // requestLayout makes the new limit take effect on the next measure pass.
        requestLayout();
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // Example: maxHeight 300 with a parent offering exactly 200 becomes AT_MOST 300, so
            // the parent's own limit is not applied here.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
