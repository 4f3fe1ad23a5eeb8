/*
 * Waits until the app's OkHttp calls have ended and their answers have been handled on the main
 * looper, so that no answer lands in a later test. finish() counts the running and queued calls on
 * the shared client's dispatcher, plus the live call threads that inFlight() sees, and idles the
 * looper. It returns only when things were quiet both before and after that idle. After 30 seconds
 * it calls giveUp(), which marks every current call thread as stuck so that inFlight() ignores it
 * from then on.
 */
package com.zalterix.sdk.meeting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalterix.sdk.http.utils.OKHttpUtil;

import okhttp3.Dispatcher;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The OkHttp clients are kept for the whole process: a call a test leaves in flight answers on the
 * main looper of the NEXT test (and may touch this test's closed screens there). Tests call
 * finish() before they stop their server stand-in, so their own answers arrive in their own time;
 * the server stand-ins (LocalServer, LocalApi, ...) call it when they stop.
 */
public final class PendingCalls {
    /** Call threads still under way when a wait ran out: stuck for good, no later wait counts them. */
    private static final Set<Thread> stuck = ConcurrentHashMap.newKeySet();

    public static void finish() throws InterruptedException {
        Dispatcher dispatcher = OKHttpUtil.getInstance().getmOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            // busy is read before the idle, so an answer handled during the idle that starts a new
            // call keeps the loop going for another round.
            boolean busy = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 || inFlight();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // quiet before the answers were handled and still quiet after: none of them asked again
            if (!busy && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 && !inFlight()) {
                return;
            }
        }
        giveUp();
    }

    /** finish() for a stop() that throws nothing. */
    public static void finishQuietly() {
        try {
            finish();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Whether a call of any of the app's clients is under way: OkHttp runs each call on a thread
     * named "OkHttp " and its address until its callback has returned (and posted its answer).
     */
    public static boolean inFlight() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http") && !stuck.contains(t)) {
                return true;
            }
        }
        return false;
    }

    /**
     * After a wait ran out: the calls still under way hang (e.g. a cookie write off the main thread
     * that a looper reset between tests left waiting), so later tests do not wait for them again.
     */
    public static void giveUp() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) {
                // stuck is never emptied, so a thread given up on here is not waited for again,
                // even if it finishes later.
                stuck.add(t);
            }
        }
    }
}
