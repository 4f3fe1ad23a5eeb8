/*
 * Lets AppBarLayout inflate as usual, then passes each direct child to AutoUtils.autoSize once
 * inflation is finished, skipping this in the layout editor's preview.
 */
package com.zalterix.base.frame.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An AppBarLayout whose children are scaled to the screen like the auto layouts' (AutoUtils).
 */
public class AutoAppBarLayout extends AppBarLayout {

    public AutoAppBarLayout(Context context) {
        super(context);
    }

    public AutoAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            // Only direct children are passed here, after inflation has added them all.
            for (int i = 0; i < getChildCount(); i++) {
                com.zhy.autolayout.utils.AutoUtils.autoSize(getChildAt(i));
            }
        }
    }
}
