package com.zalterix.base;

import androidx.multidex.MultiDexApplication;

/**
 * Extends MultiDexApplication so multidex is installed before any app code runs.
 */
public class YXTBaseApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
