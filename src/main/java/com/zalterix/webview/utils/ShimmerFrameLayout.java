/*
 * Adds nothing to FrameLayout but its own type and the two standard constructors, the one with
 * attributes being what XML inflation calls.
 */
package com.zalterix.webview.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container of the loading placeholder shown over the study page while it loads; its
 * children are the grey placeholder rows.
 */
public class ShimmerFrameLayout extends FrameLayout {

    public ShimmerFrameLayout(Context context) {
        super(context);
    }

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
