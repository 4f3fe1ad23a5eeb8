package com.ixranix.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The community's side menu: it opens from its button only; a swipe on the page stays with the
 * page (the tabs and lists), and a touch outside an open drawer closes it.
 */
public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isDrawerOpen(android.view.Gravity.LEFT) && !isDrawerOpen(android.view.Gravity.RIGHT)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
