/*
 * Every touch first asks takesDrag. When it says no, the view neither intercepts nor handles the
 * touch, so the touch stays with the child under the finger.
 */
package com.zenletix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The position map's scroll view: with setCanScroll(false) (the small map, which fits the screen)
 * it takes no drag, and the touches go to the map's points, unless the map is taller than it.
 */
public class MyScrollView extends ScrollView {

    private boolean canScroll = true;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /** The small map is still dragged where it is taller than the screen (a low density), so every position is in reach. */
    private boolean takesDrag() {
        // canScrollVertically(1) and (-1) are both false only when the content fits, so only then
        // does setCanScroll(false) take effect.
        return canScroll || canScrollVertically(1) || canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return takesDrag() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unhandled here, so it passes back up to the parent.
        return takesDrag() && super.onTouchEvent(ev);
    }
}
