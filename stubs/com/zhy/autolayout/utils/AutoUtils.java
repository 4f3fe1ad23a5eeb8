// Stand-in for com.zhy:autolayout (AutoLayout), which no registry serves. Its AutoUtils would scale
// a view's sizes, or a size given in design pixels, to the screen; here sizes pass through as
// written.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {
    /** Would scale the sizes of the view and its children; they stay as laid out. */
    public static void autoSize(View view) {
    }

    /** A height in design pixels, returned as it is. */
    public static int getPercentHeightSize(int designHeight) {
        return designHeight;
    }
}
