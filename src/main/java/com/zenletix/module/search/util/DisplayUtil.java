/*
 * Stateless static helpers that read the display metrics of the given context's resources.
 */
package com.zenletix.module.search.util;

import android.content.Context;

/**
 * Screen sizes for the search and web screens. The app's designs are drawn for a screen 1080
 * pixels wide: getAdaptWidth turns such a design size into pixels of this screen.
 */
public class DisplayUtil {

    public static final int DESIGN_WIDTH = 1080;

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive sizes: 10dp at
     * density 2.75 is 27.5, giving 28.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Scales by the screen width over 1080: a 540 design size on a 720 wide screen gives
     * round(360.0) = 360.
     */
    public static int getAdaptWidth(Context context, int designPx) {
        return Math.round(designPx * (float) getScreenWidth(context) / DESIGN_WIDTH);
    }
}
