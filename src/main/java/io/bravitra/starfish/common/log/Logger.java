/*
 * Static front end that sends each log call to Android logcat, to a dated file through Log2File,
 * or both, filtered by a minimum level. init sets the switches, directory and level once; before
 * it runs, every level goes to logcat only, and later init calls change nothing. Each v/d/i/w/e
 * method checks the level, then writes to file if enabled, then to logcat if enabled, returning
 * logcat's result or -1. File lines go to logDirPath plus the current month and day plus .txt, so
 * each calendar day gets its own file.
 */
package io.bravitra.starfish.common.log;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

    private static boolean isSDLog = false;
    private static boolean isDDMSLog = true;
    /**
     * Prefixed directly to the file name with no separator added, so it must end in a path
     * separator for the files to land inside the directory.
     */
    private static String logDirPath = "";
    /**
     * Minimum priority that is logged, compared with Android's Log constants, which rise from
     * VERBOSE to ERROR; with INFO set, d and v do nothing and return -1, while i, w and e pass.
     */
    private static int level = Log.VERBOSE;
    private static boolean isInit = false;

    /**
     * Only the first call has an effect, because isInit is never reset. mkdir creates only the
     * last path element, so a logPath whose parent is missing stays absent and file writes later
     * fail inside Log2File, where they are caught and logged.
     */
    public static void init(boolean sdLog, boolean ddmsLog, String logPath, int level1) {
        if (!isInit) {
            isSDLog = sdLog;
            isDDMSLog = ddmsLog;
            logDirPath = logPath;
            level = level1;

            File pathFile = new File(logPath);
            if (!pathFile.exists()) {
                pathFile.mkdir();
            }
            isInit = true;
        }
    }

    /**
     * Returns Log.d's result only when logcat output is on and the level passes; -1 means nothing
     * reached logcat, even if the line was written to file.
     */
    public static int d(String tag, String msg) {
        int result = -1;
        if (level <= Log.DEBUG) {
            if (isSDLog) {
                write2File(Log.DEBUG, tag, msg);
            }
            if (isDDMSLog) {
                result = Log.d(tag, msg);
            }
        }
        return result;
    }

    /**
     * The file receives the throwable as text appended after " throwable = ", while logcat
     * receives it as a separate argument; the other Throwable variants follow the same pattern.
     */
    public static int d(String tag, String msg, Throwable tr) {
        int result = -1;
        if (level <= Log.DEBUG) {
            if (isSDLog) {
                write2File(Log.DEBUG, tag, msg + " throwable = " + Log.getStackTraceString(tr));
            }
            if (isDDMSLog) {
                result = Log.d(tag, msg, tr);
            }
        }
        return result;
    }

    /**
     * ERROR is the highest priority checked here, so e passes for any level setting from VERBOSE
     * through ERROR.
     */
    public static int e(String tag, String msg) {
        int result = -1;
        if (level <= Log.ERROR) {
            if (isSDLog) {
                write2File(Log.ERROR, tag, msg);
            }
            if (isDDMSLog) {
                result = Log.e(tag, msg);
            }
        }
        return result;
    }

    public static int e(String tag, String msg, Throwable tr) {
        int result = -1;
        if (level <= Log.ERROR) {
            if (isSDLog) {
                write2File(Log.ERROR, tag, msg + " throwable = " + Log.getStackTraceString(tr));
            }
            if (isDDMSLog) {
                result = Log.e(tag, msg, tr);
            }
        }
        return result;
    }

    public static int i(String tag, String msg) {
        int result = -1;
        if (level <= Log.INFO) {
            if (isSDLog) {
                write2File(Log.INFO, tag, msg);
            }
            if (isDDMSLog) {
                result = Log.i(tag, msg);
            }
        }
        return result;
    }

    public static int i(String tag, String msg, Throwable tr) {
        int result = -1;
        if (level <= Log.INFO) {
            if (isSDLog) {
                write2File(Log.INFO, tag, msg + " throwable = " + Log.getStackTraceString(tr));
            }
            if (isDDMSLog) {
                result = Log.i(tag, msg, tr);
            }
        }
        return result;
    }

    public static int w(String tag, String msg) {
        int result = -1;
        if (level <= Log.WARN) {
            if (isSDLog) {
                write2File(Log.WARN, tag, msg);
            }
            if (isDDMSLog) {
                result = Log.w(tag, msg);
            }
        }
        return result;
    }

    public static int w(String tag, String msg, Throwable tr) {
        int result = -1;
        if (level <= Log.WARN) {
            if (isSDLog) {
                write2File(Log.WARN, tag, msg + " throwable = " + Log.getStackTraceString(tr));
            }
            if (isDDMSLog) {
                result = Log.w(tag, msg, tr);
            }
        }
        return result;
    }

    /**
     * VERBOSE is the lowest priority, so v passes only when level is VERBOSE or below.
     */
    public static int v(String tag, String msg) {
        int result = -1;
        if (level <= Log.VERBOSE) {
            if (isSDLog) {
                write2File(Log.VERBOSE, tag, msg);
            }
            if (isDDMSLog) {
                result = Log.v(tag, msg);
            }
        }
        return result;
    }

    public static int v(String tag, String msg, Throwable tr) {
        int result = -1;
        if (level <= Log.VERBOSE) {
            if (isSDLog) {
                write2File(Log.VERBOSE, tag, msg + " throwable = " + Log.getStackTraceString(tr));
            }
            if (isDDMSLog) {
                result = Log.v(tag, msg, tr);
            }
        }
        return result;
    }

    /**
     * The file name is computed on every call, so a line goes to the file of the day on which the
     * call ran, even around midnight.
     */
    private static void write2File(int levels, String tag, String msg) {
        Log2File.getInstance().write(logDirPath + getLogFileName() + ".txt", levelString(levels), tag, msg);
    }

    /**
     * Same path that write2File would use at this moment; the file may not exist yet if nothing
     * has been written today.
     */
    public static String getCurrentLogFilePath() {
        return logDirPath + getLogFileName() + ".txt";
    }

    @SuppressLint("SimpleDateFormat")
    private static String getLogFileName() {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * Maps Log priorities to one letter; anything unrecognised, such as ASSERT, is shown as D.
     */
    private static String levelString(int logLevel) {
        String str;
        switch (logLevel) {
            case Log.VERBOSE:
                str = "V";
                break;
            case Log.DEBUG:
                str = "D";
                break;
            case Log.INFO:
                str = "I";
                break;
            case Log.WARN:
                str = "W";
                break;
            case Log.ERROR:
                str = "E";
                break;

            default:
                str = "D";
        }
        return str;
    }

    /**
     * 打印日志
     */
    public static void logException(Exception e) {
        // Emits the exception's toString and then each stack frame as separate ERROR calls under
        // tag Exception, so with file logging on, every frame becomes its own line; causes are not
        // walked.
        e("Exception", e.toString());

        StackTraceElement[] stackTrace = e.getStackTrace();
        for (StackTraceElement element : stackTrace) {
            e("Exception", element.toString());
        }
    }
}
