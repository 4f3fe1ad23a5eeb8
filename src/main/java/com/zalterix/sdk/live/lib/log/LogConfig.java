/*
 * Works out the log folder and file names from LiveLibManager's context and platform, and
 * getLogDir creates the folder when it is missing. getLogPath builds the day's name,
 * live_<platform>_<yyyyMMdd>.log, anew on each call, so a caller that keeps the path past midnight
 * goes on writing the previous day's file.
 */
package com.zalterix.sdk.live.lib.log;

import android.content.Context;

import com.zalterix.sdk.live.lib.LiveLibManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the live library writes its log files: one file a day in the app's "live_log" folder
 * (LogHelper keeps the newest four).
 */
public class LogConfig {
    private LogConfig() {
    }

    public static String getLogDir() {
        Context context = LiveLibManager.getContext();
        File dir = new File(context.getFilesDir(), "live_log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getLogPath() {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        return getLogDir() + File.separator + "live_" + LiveLibManager.getPlatform() + "_" + day + ".log";
    }
}
