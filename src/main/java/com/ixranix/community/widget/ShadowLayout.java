/*
 * Sets a 6dp elevation in the constructor, so the platform draws a shadow under the frame's
 * outline; at density 3 that is 18 px.
 */
package com.ixranix.community.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The floating publish button's frame: its content raised above the list with a shadow.
 */
public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(6 * context.getResources().getDisplayMetrics().density);
    }
}
