/*
 * Changes the activity's status bar by setting window flags and the decor view's system UI bits.
 * Each method ORs bits into the current value or masks them out of it, so calls in any order keep
 * each other's bits.
 */
package com.zalterix.base.frame.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar look: transparent over the screen, dark or light icons.
 */
public class StatusBarUtil {

    /** The screen draws under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        // Without this flag the window ignores the colour set on the next line.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // Layout-fullscreen lets content run under the bar. Layout-stable keeps the insets the
        // same when bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** Dark icons for a light status bar. */
    public static void StatusBarLightMode(Activity activity) {
        // The light-status-bar bit exists only from API 23 (M). Older devices keep their light
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Light icons for a dark status bar. */
    public static void StatusBarDarkModeOnly(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
