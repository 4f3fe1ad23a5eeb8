/*
 * Sends work either to one shared background pool or to the main looper. Both are static and last
 * as long as the process.
 */
package com.zalterix.base.frame.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread ({@link #run}) or on it ({@link #runOnUIThread}).
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * A cached pool reuses idle threads and starts new ones on demand, so run() never waits for a
     * free thread.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void run(Runnable runnable) {
        POOL.execute(runnable);
    }

    /** Runs at once when already on the main thread, else posts it there. */
    public static void runOnUIThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns. From any other thread it
        // runs later, queued behind earlier posts.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
