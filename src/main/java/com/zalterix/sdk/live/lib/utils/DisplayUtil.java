/*
 * Static helpers over the context's resources: rounding dp to pixels, orientation, raw screen
 * size, status bar height, and content width with a fallback to the display metrics.
 */
package com.zalterix.sdk.live.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Screen sizes and orientation for the live screens.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 1dp at
        // density 1.5 gives 1.5 + 0.5 = 2.0, so 2px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isPortrait(Context context) {
        // Anything that is not landscape, including an undefined orientation, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system's own dimen is looked up by name; the method returns 0 when that dimen is
        // missing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Width of the activity's content (the shorter screen side in portrait). */
    public static int getRootWidth(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // A content view that has not been laid out yet has width 0, so the display metrics are
        // used instead.
        if (content != null && content.getWidth() > 0) {
            return content.getWidth();
        }
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Picks the side that matches the orientation: metrics of 1080x2340 give 1080 in portrait
        // and 2340 in landscape.
        return isPortrait(activity) ? Math.min(dm.widthPixels, dm.heightPixels) : Math.max(dm.widthPixels, dm.heightPixels);
    }
}
