/*
 * Subclasses SmartRefreshLayout without adding behaviour: each constructor only passes its
 * arguments to the matching superclass constructor, so the layout behaves and is configured
 * exactly like SmartRefreshLayout.
 */
package com.zalterix.sdk.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The SDK's pull-to-refresh layout (SmartRefreshLayout under the SDK's name).
 */
public class YXTRefreshLayout extends SmartRefreshLayout {

    public YXTRefreshLayout(Context context) {
        super(context);
    }

    public YXTRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YXTRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
