/*
 * Decides whether the app is in the foreground by scanning the running processes for one that has
 * the package's name and foreground importance.
 */
package com.zalterix.sdk.networkstate.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * App state checks.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Whether a process of this app is in the foreground.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            // Only a process whose name equals the package name counts, so a separately named
            // process of the app never does; a missing service or list gives false.
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && info.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
