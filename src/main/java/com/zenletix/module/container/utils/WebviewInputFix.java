/*
 * assistActivity attaches a global-layout listener to the first child of the activity's content
 * frame. On every layout pass the listener reads the visible window bottom. While the keyboard is
 * judged to be up it sets that child's height to this bottom, and otherwise it resets it to
 * match-parent. It must be called after setContentView, because the child is looked up at once.
 */
package com.zenletix.module.container.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a web page's input above the soft keyboard on a full-screen (or translucent status bar)
 * screen, where the window does not resize by itself: when the visible part of the screen changes,
 * the content is given the visible height.
 */
public class WebviewInputFix {

    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first layout pass always sets a height; after that, a pass whose visible
     * bottom equals this value changes nothing.
     */
    private int usableHeightPrevious;

    /**
     * Nothing is returned; the listener registered in the constructor is what keeps the instance
     * in use.
     */
    public static void assistActivity(Activity activity) {
        new WebviewInputFix(activity);
    }

    private WebviewInputFix(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge, not the frame's height, is taken, so the usable height counts from the
        // top of the screen, status bar area included.
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int fullHeight = childOfContent.getRootView().getHeight();
            int heightDifference = fullHeight - usableHeightNow;
            // With a 2000 px root, a visible bottom of 1200 gives a difference of 800, above 2000
            // / 4 = 500, so the content becomes 1200 px tall; a bottom of 1900 (difference 100)
            // counts as no keyboard.
            if (heightDifference > fullHeight / 4) {
                // the keyboard is showing
                layoutParams.height = fullHeight - heightDifference;
            } else {
                // Resetting to match-parent, instead of setting the full height, lets the child
                // follow the parent again once the keyboard is gone.
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
