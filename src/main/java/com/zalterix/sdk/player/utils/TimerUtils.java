/*
 * Static, process-wide helpers: one shared timestamp guards against quick repeated taps, and a
 * formatter turns play positions into clock text.
 */
package com.zalterix.sdk.player.utils;

import android.os.SystemClock;

import java.util.Locale;

/**
 * Time helpers of the list player.
 */
public class TimerUtils {

    /** Calls closer together than this count as a repeat. */
    private static final long FAST_MS = 500;
    /**
     * elapsedRealtime of the last call; 0 means none yet, so the very first call is never fast.
     */
    private static long lastOperation;

    /** Whether this call comes within FAST_MS of the last one (the last one counts from now on). */
    public static synchronized boolean isFastOperation() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastOperation != 0 && now - lastOperation < FAST_MS;
        // Stored even when the call is fast, so calls at 1000, 1300 and 1600 ms both count as
        // fast.
        lastOperation = now;
        return fast;
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from an hour on; negatives count as 0. */
    public static String formatMilliSecond(int millis) {
        // E.g. 3,725,000 ms gives 3725 s, shown as 1:02:05; 65,000 ms gives 01:05.
        int seconds = Math.max(0, millis) / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
