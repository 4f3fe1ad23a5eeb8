/*
 * Holds one application context for the moments module, set once and read by code that has no
 * context of its own.
 */
package com.zalterix.goldteam.util;

import android.content.Context;

/**
 * Holds the application context for the moments module (set when moments start).
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private Context appContext;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void setAppContext(Context context) {
        // Keeps the application context, not the caller's, so no activity is held. Null clears it.
        appContext = context == null ? null : context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }
}
