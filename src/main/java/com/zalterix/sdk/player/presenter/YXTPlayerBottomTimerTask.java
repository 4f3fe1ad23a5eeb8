/*
 * Keeps at most one pending hide callback on the given Handler.
 */
package com.zalterix.sdk.player.presenter;

import android.os.Handler;

import com.zalterix.sdk.player.ivew.IYXTPlayerBottomTimerTask;

/**
 * Hides the player's bottom bar a while after it was shown: each start counts the time anew; when
 * it is up the view is told, on the handler's thread.
 */
public class YXTPlayerBottomTimerTask {

    /** How long the bar stays, in milliseconds. */
    public static final long DELAY = 5000;

    private final Handler handler;
    private final IYXTPlayerBottomTimerTask view;
    /**
     * One Runnable for the object's whole life, so removeCallbacks finds exactly what was posted.
     */
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            view.onTimerTaskEndCallBack();
        }
    };

    public YXTPlayerBottomTimerTask(Handler handler, IYXTPlayerBottomTimerTask view) {
        this.handler = handler;
        this.view = view;
    }

    public void startTimerTask() {
        // Removing first keeps a single pending hide: starts at 0 s and 3 s hide the bar at 8 s,
        // not 5 s.
        handler.removeCallbacks(end);
        handler.postDelayed(end, DELAY);
    }

    public void stopTimerTask() {
        handler.removeCallbacks(end);
    }
}
