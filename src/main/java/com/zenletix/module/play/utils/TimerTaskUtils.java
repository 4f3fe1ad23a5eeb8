/*
 * A self-reposting Runnable on a main-looper Handler counts one second per run while the running
 * flag is set. start posts the first tick, pause clears the flag and drops the pending tick, and
 * stop and reset zero the count.
 */
package com.zenletix.module.play.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The study-time scoring timer of the play screens: it counts the seconds it runs and calls
 * {@link OnTimeScore2MinuteCallBack#onScore2MinuteCallBack()} after every two minutes of running
 * time. pause keeps the count, stop and reset clear it.
 */
public class TimerTaskUtils {

    /** Running time between two callbacks, in seconds. */
    public static final int SCORE_SECONDS = 120;

    public interface OnTimeScore2MinuteCallBack {
        void onScore2MinuteCallBack();
    }

    /**
     * Bound to the main looper, so ticks and the callback run on the UI thread whichever thread
     * calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnTimeScore2MinuteCallBack callBack;
    private int seconds;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that runs after pause stops here, without counting or posting again.
            if (!running) {
                return;
            }
            seconds++;
            if (seconds >= SCORE_SECONDS) {
                // The count restarts after each callback, so callbacks come every 120 running
                // seconds; paused time is not counted.
                seconds = 0;
                if (callBack != null) {
                    callBack.onScore2MinuteCallBack();
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    public TimerTaskUtils(OnTimeScore2MinuteCallBack callBack) {
        this.callBack = callBack;
    }

    public void start() {
        // Keeps a second chain of ticks from starting, which would count two seconds per second.
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(tick, 1000);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void stop() {
        pause();
        seconds = 0;
    }

    /**
     * Only zeroes the count; a running timer keeps ticking.
     */
    public void reset() {
        seconds = 0;
    }
}
