/*
 * A LinearLayout whose constructors all set vertical orientation after the superclass reads its
 * attributes, so the children stack from the top whatever the inflated layout says.
 */
package com.zalterix.sparring.ui.widget.dialog.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of the sparring dialog layouts (sp_dialog_*): title frame, content and action buttons,
 * stacked from the top.
 */
public class DLRootLayout extends LinearLayout {
    public DLRootLayout(Context context) {
        // The one-argument form delegates with null attrs, so the vertical setting applies here
        // too.
        this(context, null);
    }

    public DLRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public DLRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
