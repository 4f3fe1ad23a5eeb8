/*
 * install puts one process-wide handler in front of the previous default. On a crash,
 * uncaughtException writes the trace into the launch intent, starts that intent in a fresh task,
 * and then passes the exception to the saved handler. getStackTraceFromIntent is the reading side,
 * used by the screen that starts.
 */
package com.zenletix.common.utils;

import android.content.Context;
import android.content.Intent;

import com.zalterix.log.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches exceptions that nothing caught: opens the app's launcher again with the stack trace in
 * the extras "stackTraceString" and "stackTraceDes" (read by Utils.getAllErrorDetailsFromIntent
 * and Utils.getAllErrorDesFromIntent for the crash report at the next start), then hands the
 * exception on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String EXTRA_STACK_TRACE = "stackTraceString";
    public static final String EXTRA_STACK_TRACE_DES = "stackTraceDes";

    private static CrashHandler installed;

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        // The application context outlives any screen, so this handler, held for the life of the
        // process, keeps no activity alive.
        this.context = context.getApplicationContext();
        this.previous = previous;
    }

    /** Installs the handler once; later calls keep the first one. */
    public static synchronized void install(Context context) {
        if (installed != null) {
            return;
        }
        // The current default is captured before it is replaced, so uncaughtException can pass the
        // exception on to it.
        installed = new CrashHandler(context, Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(installed);
    }

    /** The stack trace a restart after a crash carries, or null for an ordinary start. */
    public static String getStackTraceFromIntent(Intent intent) {
        return intent == null ? null : intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            StringWriter trace = new StringWriter();
            ex.printStackTrace(new PrintWriter(trace));
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.putExtra(EXTRA_STACK_TRACE, trace.toString());
                // String.valueOf gives the throwable's class name and message, a short form of the
                // full trace.
                intent.putExtra(EXTRA_STACK_TRACE_DES, String.valueOf(ex));
                // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
                // drops the screens left by the crashed run.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            Log.e("CrashHandler: " + e.getMessage(), true);
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
