/*
 * Null-tolerant emptiness checks for text and collections, plus a main-process test that compares
 * this process's name with the package name.
 */
package com.zalterix.sdk.live.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.util.Collection;
import java.util.List;

/**
 * Common checks of the live module.
 */
public class CommonUtil {

    public static boolean isValid(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isValid(Collection<?> c) {
        // Null and empty both count as not valid.
        return c != null && !c.isEmpty();
    }

    /** Whether this runs in the app's main process (not in a service process). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            // When the service or the process list is unavailable, the answer falls back to true.
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // Process names for other processes of the app, such as the package plus
                // ":remote", fail this equality.
                return context.getPackageName().equals(info.processName);
            }
        }
        // If this pid is not in the list, the process also counts as the main one.
        return true;
    }
}
