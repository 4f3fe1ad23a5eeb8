package com.hyphenate.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/*
 * Stand-in for the Hyphenate (Easemob) SDK's EasyUtils (see com.hyphenate.chat.EMClient): only
 * the foreground check the app calls, answered by the platform.
 */
public class EasyUtils {

    /** Whether a process of this app is in the foreground. */
    public static boolean isAppRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
