/*
 * Appends one line of text to a file on the disk-IO executor, using the tag argument as the file
 * path. Before writing to a path that does not exist yet, it asks LogHelper.clearLogFile to prune
 * the log directory. Writes from all callers pass through one static ReentrantLock, which is
 * created on first use. The class itself is a singleton held in a nested holder class.
 */
package com.zalterix.sdk.live.lib.log;

import android.text.TextUtils;
import android.util.Log;

import com.zalterix.sparring.utils.thread.AppExecutors;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.concurrent.locks.ReentrantLock;

public class Log2File {

    private static final String TAG = "Log2File";

    private static ReentrantLock fileLock;

    /**
     * The holder idiom creates the single instance when HOLDER is first loaded, which happens on
     * the first getInstance call.
     */
    public static Log2File getInstance() {
        return HOLDER.INSTANCE;
    }

    private static class HOLDER {
        private static Log2File INSTANCE = new Log2File();
    }

    private Log2File() {
    }

    public void write(final String tag, final String content) {
        log2File(tag, content);
    }

    private static void log2File(final String tag, final String content) {
        // A null or empty path writes nothing and schedules no task.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        AppExecutors.INSTANCE.diskIO().execute(() -> {
            File file = new File(tag);
            // Pruning runs only when the target file is about to be created, so the directory is
            // trimmed once per new file rather than on every line.
            if (!file.exists()) {
                //clear log
                LogHelper.clearLogFile();
            }
            logFileLock();
            PrintWriter pw = null;
            try {
                // Append mode keeps earlier lines, and FileWriter creates the file if it is
                // absent.
                pw = new PrintWriter(new BufferedWriter(new FileWriter(file, true)));
                pw.print(content + System.getProperty("line.separator"));
                pw.flush();
            } catch (Exception e) {
                Log.e(TAG, e + "");
            } finally {
                // Unlocking in finally keeps a failed write from leaving the lock held for later
                // tasks.
                logFileUnlock();
                if (pw != null) {
                    pw.close();
                }
            }
        });
    }

    /**
     * 对应日志文件锁住
     */
    private static void logFileLock() {
        try {
            if (fileLock == null) {
                fileLock = new ReentrantLock();
            }
            fileLock.lock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对应日志文件解锁
     */
    private static void logFileUnlock() {

        try {
            if (fileLock != null)
                fileLock.unlock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
