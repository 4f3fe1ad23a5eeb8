/*
 * Posts runnables to one Handler bound to the main looper, so work handed over from any thread
 * runs on the main thread, either at once or after the given delay.
 */
package com.zalterix.sdk.live.lib.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, now or after a delay.
 */
public class UiThreadHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadHelper() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
