/*
 * Resolves where downloads go. getInstance stores the app's external files folder, or the internal
 * files folder when that is unavailable, in a static root that the static methods read. Until
 * getInstance has been called with a context, those methods fall back to the public external
 * storage directory.
 */
package com.zalterix.sdk.course.download.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * The storage that downloads go to: its path and its free and total space.
 */
public class SDCardUtil {
    private static SDCardUtil instance;
    /**
     * Static so that the static helpers see the folder chosen by the first instance.
     */
    private static File root;

    private SDCardUtil(Context context) {
        File dir = context.getApplicationContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getApplicationContext().getFilesDir();
        }
        root = dir;
    }

    public static synchronized SDCardUtil getInstance(Context context) {
        // The instance is created once, and any later context is ignored. A null context before
        // creation returns null.
        if (instance == null && context != null) {
            instance = new SDCardUtil(context);
        }
        return instance;
    }

    private static File getRoot() {
        if (root != null) {
            return root;
        }
        return Environment.getExternalStorageDirectory();
    }

    public static boolean isSDcardWritable() {
        // True when external storage is mounted or the chosen root can be written.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || (root != null && root.canWrite());
    }

    public static String getSDCardAbsolutePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The app's own storage folder, where this version keeps its downloads. */
    public static String getNewSDCardAbsolutePath() {
        return getRoot().getAbsolutePath();
    }

    public static long getAvailableBytesForSDCard() {
        File dir = getRoot();
        // A missing folder reports 0 free bytes, which makes the space checks in DownloadFileUtil
        // fail.
        if (!dir.exists()) {
            return 0;
        }
        StatFs stat = new StatFs(dir.getAbsolutePath());
        return stat.getAvailableBytes();
    }

    /**
     * Unlike the other methods this is an instance method, so callers reach it through
     * getInstance.
     */
    public long getTotalBytesForSDCard() {
        File dir = getRoot();
        if (!dir.exists()) {
            return 0;
        }
        StatFs stat = new StatFs(dir.getAbsolutePath());
        return stat.getTotalBytes();
    }
}
