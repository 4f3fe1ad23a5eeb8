/*
 * Rewrites the activity's resource display metrics in place, so that the short side of the screen
 * measures 360dp.
 */
package com.zalterix.sdk.live.lib.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Fits the live screens' layouts to a phone: the screen's short side is taken as 360dp wide, so
 * dp sizes keep the proportions of the design on every phone.
 */
public class LiveCompactUtils {
    private static final float DESIGN_WIDTH_DP = 360f;

    private LiveCompactUtils() {
    }

    public static void compactUI(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Using the short side keeps the scale the same in both orientations.
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (shortSide <= 0) {
            return;
        }
        // A 1080px short side gives density 3, so 360dp spans exactly that side.
        float density = shortSide / DESIGN_WIDTH_DP;
        // Keeps the user's font size ratio: a scaledDensity of 3.3 over a density of 3 is 1.1, and
        // that ratio is applied again on top of the new density.
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = density;
        metrics.scaledDensity = density * fontScale;
        // densityDpi follows the new density: 3 times 160 is 480.
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
