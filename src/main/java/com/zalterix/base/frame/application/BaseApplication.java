package com.zalterix.base.frame.application;

import androidx.multidex.MultiDexApplication;

/**
 * Base of the app's Application class. Extends MultiDexApplication, as YXTBaseApplication does,
 * so multidex is installed in attachBaseContext before any app code runs.
 */
public class BaseApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
