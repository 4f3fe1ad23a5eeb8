/*
 * Holds one activity and changes its status bar colour and light-bar bit. Colour changes pass only
 * after tinting is turned on, and every call is skipped when no activity was given.
 */
package com.zalterix.base.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

/**
 * Tints the status bar of an activity (its colour, or a colour resource) and its icons.
 */
public class SystemBarTintManager {

    private final Activity activity;
    /**
     * False until setStatusBarTintEnabled(true) is called. Colour calls made before that change
     * nothing and are not replayed later.
     */
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public SystemBarTintManager(Context context) {
        // A context that is not an activity, such as an application context, leaves activity null,
        // so every method does nothing.
        this(context instanceof Activity ? (Activity) context : null);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintColor(int color) {
        if (enabled && activity != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    public void setStatusBarTintResource(int colorRes) {
        if (activity != null) {
            setStatusBarTintColor(activity.getResources().getColor(colorRes));
        }
    }

    /** @param dark dark icons (for a light bar) */
    public void setStatusBarDarkMode(boolean dark, Context context) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int f = decor.getSystemUiVisibility();
        // Passing dark as true sets the light-status-bar bit, which gives dark icons. False clears
        // the bit.
        decor.setSystemUiVisibility(dark ? f | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : f & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
