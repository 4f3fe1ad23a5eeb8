package com.zalterix.sparring.utils.common.log;

import com.zalterix.sparring.SparringManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogConfig {
    public static final String LOG_ENCRYPT_KEY = "YOUR_LOG_ENCRYPT_KEY";//加密的key

    private static final String LOG_PATH = "sparringlog";           // The directory of the log file under the APP external cache
    private static final String LOG_FILE_SUFFIX = ".txt";                // Log file suffix
    private static final String LOG_FILE_PREFIX = "log_";                // Log file header
    public static final int MAX_LOG_FILE_COUNT = 5;                // The maximum number of log files

    /**
     * Cached after the first non-null result. A null result (no context, no external cache, or
     * mkdirs failed) is retried on the next call.
     */
    private static String logDir;

    private LogConfig() {
    }

    public static String getLogDir() {
        if (logDir == null) {
            logDir = getLogDirPath();
        }
        return logDir;
    }

    public static String getLogPath() {
        if (getLogDir() == null) {
            return null;
        }
        // The file name is rebuilt on every call, so lines written after midnight go to the next
        // day's file.
        return getLogDir() + "/" + getLogFileName();
    }

    /**
     * Returns null when there is no context, no external cache directory, or the directory can't
     * be created.
     */
    private static String getLogDirPath() {
        if (SparringManager.INSTANCE.getContext() == null) {
            return null;
        }
        File cacheDir = SparringManager.INSTANCE.getContext().getExternalCacheDir();
        if (cacheDir == null) {
            return null;
        }
        File dir = new File(cacheDir, LOG_PATH);
        String path = dir.getPath();
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return path;
            } else {
                return null;
            }
        } else {
            return path;
        }
    }

    private static String getDate() {
        // Names look like log_MM_dd.txt with no year, so the same month and day in a later year
        // reuse the same file.
        SimpleDateFormat format = new SimpleDateFormat("MM_dd", Locale.getDefault());
        return format.format(new Date(System.currentTimeMillis()));
    }

    private static String getLogFileName() {
        return LOG_FILE_PREFIX + getDate() + LOG_FILE_SUFFIX;
    }
}
