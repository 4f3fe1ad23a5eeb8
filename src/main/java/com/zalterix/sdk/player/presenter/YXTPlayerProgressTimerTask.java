/*
 * Drives a self-reposting Runnable on the given Handler, started and stopped through
 * startPositionTimer and stopPositionTimer.
 */
package com.zalterix.sdk.player.presenter;

import android.os.Handler;

import com.zalterix.sdk.player.ivew.IYXTPlayerProgressTask;
import com.yxtsdk.ccb.player.widget.ListVideoView;

/**
 * While the video plays, tells the view its length and position every second (not while the user
 * drags the progress bar), and counts the seconds learned: those played since initLearnTime.
 */
public class YXTPlayerProgressTimerTask {

    private static final long PERIOD = 1000;

    private final Handler handler;
    private final ListVideoView videoView;
    private final IYXTPlayerProgressTask view;
    private boolean draggingProgress;
    /**
     * Checked at the top of each tick, so a tick that still runs after stopPositionTimer neither
     * counts nor reposts.
     */
    private boolean running;
    private int learnTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (videoView.isPlaying()) {
                // Counts the ticks during which the video is playing, roughly one per second: 90
                // playing ticks give 90. Paused ticks add nothing but still report the position.
                learnTime++;
            }
            if (!draggingProgress) {
                view.updateDuration(videoView.getDuration());
                view.onPositionUpdate(videoView.getCurrentPosition());
            }
            // Reposting itself keeps the chain going until stopPositionTimer removes it.
            handler.postDelayed(this, PERIOD);
        }
    };

    public YXTPlayerProgressTimerTask(Handler handler, ListVideoView videoView, IYXTPlayerProgressTask view) {
        this.handler = handler;
        this.videoView = videoView;
        this.view = view;
    }

    public void setDraggingProgress(boolean draggingProgress) {
        this.draggingProgress = draggingProgress;
    }

    public void startPositionTimer() {
        // Removing the pending tick first keeps a single chain, so starting twice doesn't report
        // twice a second.
        handler.removeCallbacks(tick);
        running = true;
        handler.postDelayed(tick, PERIOD);
    }

    public void stopPositionTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void initLearnTime() {
        // Only resets the count; the timer keeps running.
        learnTime = 0;
    }

    /** The seconds played since initLearnTime. */
    public int getLearnTime() {
        return learnTime;
    }

    public int getCurrentPositionInMilliSeconds() {
        return videoView.getCurrentPosition();
    }
}
