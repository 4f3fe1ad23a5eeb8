package com.zalterix.sparring.utils.common.log;

import android.text.TextUtils;
import android.util.Log;

import com.zalterix.sparring.utils.thread.AppExecutors;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Appends log lines to a file on the disk-IO executor; there is one instance per process.
 */
public class Log2File {
    private Log2File() {
    }

    public static Log2File getInstance() {
        return HOLDER.INSTANCE;
    }

    private static class HOLDER {
        private static Log2File INSTANCE = new Log2File();
    }

    private static final String TAG = "Log2File";
    private static ReentrantLock fileLock;

    public void write(String logPath, String content) {
        log2File(logPath, content);
    }

    /**
     * An empty path, meaning no log directory is available, drops the line.
     */
    private static void log2File(final String logPath, final String content) {
        if (TextUtils.isEmpty(logPath)) {
            return;
        }
        AppExecutors.INSTANCE.diskIO().execute(() -> {
            PrintWriter logWriter = null;
            try {
                File logFile = new File(logPath);
                // A missing file means a new one is about to be created, so old files are pruned
                // first. clearLogFile keeps MAX_LOG_FILE_COUNT - 1 files, leaving room for this
                // one.
                if (!logFile.exists()) {
                    LogHelper.clearLogFile();
                }
                logFileLock();
                // Append mode; each call opens the file, writes one line and closes it.
                logWriter = new PrintWriter(new BufferedWriter(new FileWriter(logFile, true)));
                logWriter.print(content + System.getProperty("line.separator"));
                logWriter.flush();
            } catch (Exception e) {
                Log.e(TAG, String.valueOf(e));
            } finally {
                // Runs even when the lock was never taken; logFileUnlock catches the exception
                // that unlock throws in that case.
                logFileUnlock();
                if (logWriter != null) {
                    logWriter.close();
                }
            }
        });
    }

    private static void logFileLock() {
        try {
            if (null == fileLock) {
                fileLock = new ReentrantLock();
            }
            fileLock.lock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logFileUnlock() {
        try {
            if (null != fileLock) {
                fileLock.unlock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
