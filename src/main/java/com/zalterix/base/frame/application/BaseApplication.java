/*
 * Records the application context at start-up so code without a context of its own can reach it
 * through getAppContext.
 */
package com.zalterix.base.frame.application;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

/**
 * Base of the app's Application class. Extends MultiDexApplication, as YXTBaseApplication does,
 * so multidex is installed in attachBaseContext before any app code runs.
 */
public class BaseApplication extends MultiDexApplication {

    private static Context appContext;

    /** The context of the running application, or null before it is created. */
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored after super.onCreate; code that runs before this sees null.
        appContext = getApplicationContext();
    }

}
