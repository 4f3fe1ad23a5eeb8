/*
 * Reads versionName from the package info of the app's own package.
 */
package com.zalterix.sdk.live.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version name ("" when it cannot be read).
 */
public class DeviceUtil {

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package with no versionName also gives "", so this method never returns null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
