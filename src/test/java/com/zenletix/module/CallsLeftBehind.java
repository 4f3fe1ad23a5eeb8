/*
 * A Robolectric lifecycle plugin that waits, in 20 ms sleeps for up to 30 s, until PendingCalls
 * reports nothing in flight, abandons whatever is still pending, and then resets the loopers so no
 * queued message reaches the test about to start.
 */
package com.zenletix.module;

import com.zalterix.sdk.meeting.PendingCalls;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedLooper;

/**
 * Runs before each test, ahead of its application (named in META-INF/services): a call an earlier
 * test left in flight (the app's start asks the IM server; screens ask servers a test does not
 * serve) is waited for, and what its answer posted on the main looper is dropped, so it never runs
 * in this test. Tests with a server stand-in get their own answers when it stops (PendingCalls).
 */
public class CallsLeftBehind implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        long end = System.currentTimeMillis() + 30000;
        while (PendingCalls.inFlight() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        // Reached after the deadline or an interrupt; only calls still in flight are abandoned.
        if (PendingCalls.inFlight()) {
            PendingCalls.giveUp();
        }
        // Runs in every case, so any message an answer posted before this point is dropped.
        ShadowPausedLooper.resetLoopers();
    }
}
