/*
 * Converts between dp and pixels with the display density, rounding to the nearest whole value.
 */
package com.zalterix.sdk.xuanke.utils;

import android.content.Context;

/**
 * Unit conversions of the xuanke lists.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest. At density 2.0, 10.3dp
        // is 20.6 + 0.5 = 21.1, so 21 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
