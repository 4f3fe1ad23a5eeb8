/*
 * YXTPlayerProgressTimerTask calls both on each tick, duration first, unless the progress bar is
 * being dragged.
 */
package com.zalterix.sdk.player.ivew;

/** The playing video's length and position, in milliseconds, as they change. */
public interface IYXTPlayerProgressTask {
    void updateDuration(int duration);

    void onPositionUpdate(int position);
}
