/*
 * Formats log records and hands them to Log2File, and keeps the log directory down to its four
 * newest files. write2File builds the record on the work-IO executor. Log2File then appends it on
 * the disk-IO executor, so a record goes through two executor hops. Each record holds the app
 * version, time of day, level letter, thread id, method name, tag and the message after DesUtil
 * encryption.
 */
package com.zalterix.sdk.live.lib.log;

import android.util.Log;

import com.zalterix.sdk.live.lib.LiveLibManager;
import com.zalterix.sparring.utils.thread.AppExecutors;
import com.zalterix.sparring.utils.common.encode.DesUtil;
import com.zalterix.sdk.live.lib.utils.DeviceUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LogHelper {

    private LogHelper() {
    }

    /**
     * The timestamp is taken when the work-IO task runs, not at the moment of this call.
     */
    public static void write2File(int logLevel, String tag, String msg, int tid, String mName) {

        AppExecutors.INSTANCE.workIO().execute(() -> {
                    String levelString = levelString(logLevel);
                    Log2File.getInstance().write(LogConfig.getLogPath(), getLogString(levelString, tag, msg, tid, mName));
                }
        );
    }

    private static String getLogString(String levelString, String tag, String msg, int tid, String mName) {
        // Only HH:mm:ss is recorded, so the date comes from nowhere but the file the line lands
        // in.
        String dateString = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        // An example record is "inner_version(V): 14:03:05\tI\t12\t[onCreate]\tTag\t[encrypt]…",
        // with the message passed through DesUtil.enCrypto and a constant second argument.
        return "inner_version(" + DeviceUtil.getVersionName(LiveLibManager.getContext()) + "): " + dateString
                + "\t" + levelString + "\t" + tid
                + "\t[" + mName + "]\t" + tag + "\t[encrypt]" + DesUtil.enCrypto(msg, "yxt_im_log");
    }

    public static void clearLogFile() {
        try {
            String path = LogConfig.getLogDir();
            File file = new File(path);
            File[] tempFiles = file.listFiles();
            // listFiles returns null when the directory is missing, and then nothing happens.
            // Pruning starts at five entries: with 7 files the sort puts the newest first, and
            // entries 4 to 6, the three oldest, are deleted, leaving four.
            if (tempFiles != null && tempFiles.length >= 5) {
                List<File> logList = new ArrayList<>();
                Collections.addAll(logList, tempFiles);
                // newest first, keep the first four
                Collections.sort(logList, (file1, file2) -> {
                    if (file1 == null) {
                        return -1;
                    }
                    // The comparator reads file2 before file1, which orders entries by
                    // lastModified descending, newest first.
                    long modified = file2.lastModified();
                    long modified1 = file1.lastModified();

                    if (modified < modified1) {
                        return -1;
                    } else if (modified == modified1) {
                        return 0;
                    } else {
                        return 1;
                    }
                });
                // The tail is copied so the delete loop does not depend on a view of logList.
                List<File> files = new ArrayList<>(logList.subList(4, logList.size()));
                for (File file2 : files) {
                    file2.delete();
                }
                files.clear();
                logList.clear();
            }
        } catch (Exception e) {
            // Any failure during pruning is logged at debug level and swallowed, so logging
            // continues.
            Log.d("log", e.getMessage());
        }
    }

    /**
     * DEBUG, ASSERT and any unrecognised level all map to "D".
     */
    private static String levelString(int logLevel) {
        String ret = "D";
        switch (logLevel) {
            case Log.VERBOSE: {
                ret = "V";
                break;
            }
            case Log.DEBUG: {
                break;
            }
            case Log.INFO: {
                ret = "I";
                break;
            }
            case Log.WARN: {
                ret = "W";
                break;
            }
            case Log.ERROR: {
                ret = "E";
                break;
            }
        }
        return ret;
    }
}
