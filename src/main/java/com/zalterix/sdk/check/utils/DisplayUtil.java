/*
 * Converts between dp and pixels with the display density, adding 0.5 before the int cast so
 * positive values round to nearest, e.g. 10 dp at density 1.5 gives 15.5, cast to 15 px.
 */
package com.zalterix.sdk.check.utils;

import android.content.Context;

/**
 * dp and px.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
