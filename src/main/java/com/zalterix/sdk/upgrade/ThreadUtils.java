/*
 * Runs a task on the main thread through a handler bound to the main looper.
 */
package com.zalterix.sdk.upgrade;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    /** Runs at once on the main thread, or posts it there from another thread. */
    public static void runOnUIThread(Runnable runnable) {
        // Comparing loopers shows whether the caller is already on the main thread. There the task
        // runs at once, in order with the caller's code, instead of after messages already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
