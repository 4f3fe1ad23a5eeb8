package com.zalterix.sdk.meeting;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalterix.sdk.http.utils.OKHttpUtil;

import okhttp3.Dispatcher;

/**
 * The OkHttp client is one for the whole process: a call a test leaves in flight answers on the
 * main looper of the NEXT test (and may touch this test's closed screens there). Tests call
 * finish() before they stop their server stand-in, so their own answers arrive in their own time.
 */
public final class PendingCalls {
    public static void finish() throws InterruptedException {
        Dispatcher dispatcher = OKHttpUtil.getInstance().getmOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 30000;
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
