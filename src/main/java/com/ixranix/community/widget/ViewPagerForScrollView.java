/*
 * Sizes a pager to the full content height of one chosen page, instead of the height its scrolling
 * parent offers. Pages register their views by position, and resetHeight picks a position and
 * requests layout. onMeasure then measures that page and takes its height.
 */
package com.ixranix.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * A pager inside a scrolling page: it takes the height of the page shown, which each page's
 * fragment registers with {@link #setObjectForPosition}; {@link #resetHeight} re-measures after a
 * page change or a load.
 */
public class ViewPagerForScrollView extends ViewPager {

    private final Map<Integer, View> pages = new HashMap<>();
    /**
     * Position of the page that sets the height; it starts at 0 until resetHeight changes it.
     */
    private int current;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The page's view at the position. */
    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    /** Takes the height of the page at the position. */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(current);
        if (page != null) {
            // An unspecified height lets the page report its whole content height, and the pager
            // is then forced to exactly that height. With no page registered at current, the
            // incoming spec is used unchanged.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
