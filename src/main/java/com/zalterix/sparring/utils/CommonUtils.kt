package com.zalterix.sparring.utils

import android.app.ActivityManager
import android.content.Context

object CommonUtils {

    /**
     * True only when a process named exactly like the package is at foreground importance; other
     * processes of the app are not checked.
     */
    fun isAppOnForeground(ctx: Context): Boolean {
        val activityManager = ctx.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = ctx.applicationContext.packageName
        // The process list can be null, which is treated as not in the foreground.
        val appProcesses = activityManager.runningAppProcesses ?: return false
        for (appProcess in appProcesses) {
            // The name of the process that has the same package as the application
            if (appProcess.processName == packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

}
