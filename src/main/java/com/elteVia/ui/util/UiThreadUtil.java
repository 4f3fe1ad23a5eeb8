/*
 * Hands runnables to the main thread from any thread, through one handler bound to the main looper
 * when the class loads.
 */
package com.elteVia.ui.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread through one handler on the main looper.
 */
public class UiThreadUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }
}
