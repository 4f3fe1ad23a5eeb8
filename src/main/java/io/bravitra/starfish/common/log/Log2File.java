/*
 * Appends log lines to files on disk from a single background thread. Callers use
 * getInstance().write, which formats the line on the calling thread and hands it to log2File.
 * log2File queues a task on one lazily created single-thread executor, so lines reach the file in
 * the order write was called. Before appending to a file that does not exist yet, the task prunes
 * older entries through clearLogFile. Every append holds the shared ReentrantLock that logFileLock
 * and logFileUnlock expose.
 */
package io.bravitra.starfish.common.log;

import android.annotation.SuppressLint;
import android.util.Log;

import io.bravitra.starfish.common.util.CommonUtil;
import io.bravitra.starfish.common.util.DesUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.common.util.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class Log2File {
    private static final String TAG = "Log2File";

    /**
     * Pruning threshold: once the directory holds this many entries, all but the newest
     * keepLastFileNum - 1 are deleted, leaving room for the file about to be created.
     */
    private static final int keepLastFileNum = 5;

    private static ReentrantLock fileLock;
    private static ExecutorService executor = null;
    private static Log2File instance;

    private Log2File() {
    }

    /**
     * Lazily creates the one instance; it carries no state of its own, since every field of the
     * class is static.
     */
    public static Log2File getInstance() {
        if (instance == null) {
            instance = new Log2File();
        }
        return instance;
    }

    /**
     * Logs a warning and returns null for a null or empty path; otherwise returns a File for the
     * path, which need not exist yet.
     */
    private static File getLogFile(final String path) {
        File logFile = null;
        if (!StringUtils.isNotEmpty(path)) {
            Log.w(TAG, "getLogFile() path is null or empty");
        } else {
            logFile = new File(path);
        }
        return logFile;
    }

    /**
     * One worker thread runs the queued tasks one after another, so appends made through this
     * class never interleave with each other.
     */
    private static void log2File(final String path, final String logStr) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {

            public void run() {
                File file = getLogFile(path);
                // Pruning runs only when the target file is missing, so it happens once per new
                // file rather than on every append.
                if (!file.exists()) {
                    clearLogFile(FileUtil.getPath(path));
                }
                PrintWriter writer = null;
                try {
                    logFileLock();
                    // FileWriter in append mode creates the file if absent and writes at its end;
                    // the lock is taken before opening, so another holder of the same lock never
                    // sees a half-written line.
                    writer = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
                    writer.print(logStr + System.getProperty("line.separator"));
                    writer.flush();
                } catch (Exception e) {
                    Log.e(TAG, String.valueOf(e));
                } finally {
                    // Unlocking in finally means a failed open or write cannot leave the lock
                    // held; it pairs with the logFileLock call above.
                    logFileUnlock();
                    if (writer != null) {
                        writer.close();
                    }
                }
            }
        });
    }

    /**
     * Public, so other code can take the same lock the writer holds around each append; the lock
     * is created on the first call. Being reentrant, one thread may lock it repeatedly but must
     * unlock it as many times.
     */
    public static void logFileLock() {
        if (fileLock == null) {
            fileLock = new ReentrantLock();
        }
        fileLock.lock();
    }

    public static void logFileUnlock() {
        if (fileLock != null) {
            fileLock.unlock();
        }
    }

    /**
     * Deletes the oldest entries of a directory. With n >= 5 entries sorted newest first, indices
     * 4 to n-1 go, so 6 files lose the two oldest and 4 remain. Fewer than 5 entries, or a path
     * that listFiles cannot list (null), deletes nothing. Any exception is printed and swallowed.
     */
    private static void clearLogFile(String path) {
        try {
            File pathfile = new File(path);
            File file[] = null;
            file = pathfile.listFiles();
            ArrayList<File> delfiles = new ArrayList<File>();

            if (file == null || file.length < keepLastFileNum) {
                return;
            }

            ArrayList<File> list = new ArrayList<File>();
            for (File ff : file) {
                list.add(ff);
            }

            // newest first
            Collections.sort(list, new Comparator<File>() {

                @Override
                public int compare(File lhs, File rhs) {
                    if (lhs != null && lhs.lastModified() <= rhs.lastModified()) {
                        return 1;
                    }
                    return -1;
                }
            });

            delfiles.addAll(list.subList(keepLastFileNum - 1, list.size()));
            for (File delf : delfiles) {
                delf.delete();
            }

            delfiles.clear();
            list.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the line now, on the caller's thread, so its timestamp and thread name describe the
     * call; only the disk write is deferred.
     */
    public void write(String path, String level, String tag, String logStr) {
        log2File(path, getLogString(level, tag, logStr));
    }

    /**
     * Produces one tab-separated line: inner_version(v): directly followed by a month-to-second
     * stamp, then level, process id, [thread name], tag, and [encrypt] joined to
     * DesUtil.enCrypto's output for the message under a fixed key name. A new SimpleDateFormat per
     * call keeps each formatter confined to one thread.
     */
    @SuppressLint("SimpleDateFormat")
    private String getLogString(String level, String tag, String logStr) {
        StringBuilder builder = new StringBuilder();
        builder.append("inner_version(" + CommonUtil.getInnerVersion() + "):");
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日HH时mm分ss秒");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        builder.append(str);
        builder.append('\t').append(level).append('\t').append(android.os.Process.myPid());
        builder.append('\t').append('[').append(Thread.currentThread().getName()).append(']');
        builder.append('\t').append(tag).append('\t').append("[encrypt]" + DesUtil.enCrypto(logStr, "LOG_DES_KEY"));
        return builder.toString();
    }
}
