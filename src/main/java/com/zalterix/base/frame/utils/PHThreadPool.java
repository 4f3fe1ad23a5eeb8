/*
 * Process-wide fixed-size executor created lazily on first use, with a helper that posts work to
 * the main thread.
 */
package com.zalterix.base.frame.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared pool for background start-up and timer work.
 */
public class PHThreadPool extends ThreadPoolExecutor {

    private static PHThreadPool instance;

    private PHThreadPool(int threads) {
        // Core and maximum sizes are equal and the queue has no bound, so extra tasks wait instead
        // of starting threads; idle threads end after 30 seconds.
        super(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }

    public static synchronized PHThreadPool getInstance() {
        if (instance == null) {
            // At least two threads; for example, eight processors give eight threads.
            instance = new PHThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        }
        return instance;
    }

    /** Runs the task on the main (UI) thread. */
    public void executeUIThread(Runnable task) {
        // Makes a new Handler for the main looper on each call; the task runs later, never inline.
        new Handler(Looper.getMainLooper()).post(task);
    }
}
