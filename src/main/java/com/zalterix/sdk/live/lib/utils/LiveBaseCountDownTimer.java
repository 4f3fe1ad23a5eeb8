/*
 * Abstract, so each count-down supplies its own onTick and onFinish; the constructor only passes
 * both times on to CountDownTimer.
 */
package com.zalterix.sdk.live.lib.utils;

import android.os.CountDownTimer;

/**
 * The count-downs of the live screens (answer time, verification code): ticks on the main thread
 * every countDownInterval until millisInFuture has passed.
 */
public abstract class LiveBaseCountDownTimer extends CountDownTimer {
    public LiveBaseCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
