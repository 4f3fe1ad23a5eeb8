/*
 * Both touch hooks return false while canScroll is false, so the pager neither takes a drag from
 * its pages nor moves under one. setCurrentItem does not go through them and still turns the page.
 */
package com.zenletix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's page holder: with setCanScroll(false) a swipe does not turn the page, only the
 * bottom bar (setCurrentItem) does.
 */
public class NoScrollViewpager extends ViewPager {

    private boolean canScroll = true;

    public NoScrollViewpager(Context context) {
        super(context);
    }

    public NoScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect from the next touch event; the default is true.
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
