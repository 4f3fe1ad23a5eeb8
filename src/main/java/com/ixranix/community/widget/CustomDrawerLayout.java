/*
 * Changes two things of DrawerLayout: measuring always passes the offered size as exact, and
 * touches are intercepted only while a left or right drawer is open. With both drawers closed,
 * every gesture reaches the children, so the drawer cannot be swiped open and must be opened in
 * code.
 */
package com.ixranix.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The community's side menu: it opens from its button only; a swipe on the page stays with the
 * page (the tabs and lists), and a touch outside an open drawer closes it. It is inflated without
 * a parent and so gets its container's default (wrap_content) size: it takes the room it is
 * offered, as DrawerLayout measures only at an exact size.
 */
public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED become EXACTLY with the same size, e.g. AT_MOST 1080 becomes
        // EXACTLY 1080.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isDrawerOpen(android.view.Gravity.LEFT) && !isDrawerOpen(android.view.Gravity.RIGHT)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
