/*
 * A listener with one method per AudioPlayerManager state, plus buffering percent, total duration
 * and position. State methods run right after the new state is stored. Each call passes the
 * manager, so a listener can read getState or getPlayer.
 */
package com.zalterix.sdk.xuanke.helper;

/** What {@link AudioPlayerManager} tells the screen while it plays a voice. Times in milliseconds. */
public interface PlayerCallback {
    void onPreparing(Object player, AudioPlayerManager audioPlayerManager);

    void onPlaying(Object player, AudioPlayerManager audioPlayerManager);

    void onPause(Object player, AudioPlayerManager audioPlayerManager);

    void onSeeking(Object player, AudioPlayerManager audioPlayerManager);

    void onStop(Object player, AudioPlayerManager audioPlayerManager);

    void onFinished(Object player, AudioPlayerManager audioPlayerManager);

    void onError(Object player, AudioPlayerManager audioPlayerManager);

    void onBufferingUpdate(int percent, AudioPlayerManager audioPlayerManager);

    /**
     * Called once per start, when preparation completes, with MediaPlayer.getDuration.
     */
    void onGetMaxDuration(int max);

    void onProgress(int current, Object player, AudioPlayerManager audioPlayerManager);
}
