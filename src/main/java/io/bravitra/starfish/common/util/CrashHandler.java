/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it
 * writes the thread name and stack trace to a timestamped file, then passes the exception to
 * whichever handler was installed before it. getInstance gives the single shared instance, and it
 * takes effect only after init has been called.
 */
package io.bravitra.starfish.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.FileSystem;

/**
 * Catches exceptions that nothing caught: writes the stack trace to a file in the error log
 * folder (FileSystem.getErrorLogPath), then hands the exception on to the handler that was there
 * before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Guards against a second init: without it the earlier handler would become this same
        // instance, and uncaughtException would call itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // File names are precise only to the second, and FileWriter without append replaces an
            // existing file of the same name.
            String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(new Date());
            File file = new File(FileSystem.getErrorLogPath(), "crash-" + name + ".log");
            try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
                writer.println("thread: " + thread.getName());
                ex.printStackTrace(writer);
            }
            Logger.e("CrashHandler", "crash saved to " + file.getAbsolutePath());
        } catch (Exception e) {
            // the crash is still handed on below
        }
        // When no handler was installed before init, nothing more is done with the exception once
        // the file is written.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
