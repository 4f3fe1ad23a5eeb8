// Stand-in for the CCB player SDK's list player manager (com.yxtsdk.ccb.player), which no registry
// serves: keeps the one player of the list that plays, stops it when another starts, and pauses,
// resumes and leaves full screen on the screen's behalf. The players do the playing.
package com.yxtsdk.ccb.player.manager;

import android.app.Activity;

import com.yxtsdk.ccb.player.manager.meta.MetaData;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.player.YXTPlayerListBase;

public abstract class BaseSingleVideoPlayerManager implements VideoPlayerManager<MetaData> {
    private final Activity activity;
    private final PlayerItemChangeListener itemChangeListener;
    private YXTPlayerListBase currentPlayer;

    public BaseSingleVideoPlayerManager(Activity activity, PlayerItemChangeListener itemChangeListener) {
        this.activity = activity;
        this.itemChangeListener = itemChangeListener;
    }

    /** Stops the player that plays when another one is to start, and tells the listener. */
    @Override
    public void playNewVideo(MetaData currentItemMetaData, YXTPlayerListBase videoPlayerView, PlayInfo playInfo) {
        if (currentPlayer != null && currentPlayer != videoPlayerView) {
            currentPlayer.destroyPlay();
        }
        currentPlayer = videoPlayerView;
        if (itemChangeListener != null) {
            itemChangeListener.onPlayerItemChanged(currentItemMetaData);
        }
    }

    /** Starts the player that playNewVideo made current. */
    protected void playVideo(MetaData currentItemMetaData, YXTPlayerListBase videoPlayerView, PlayInfo playInfo) {
        if (activity.isFinishing() || videoPlayerView == null) return;
        videoPlayerView.play(playInfo);
    }

    @Override
    public void stopAnyPlayback() {
        if (currentPlayer != null) {
            currentPlayer.destroyPlay();
            currentPlayer = null;
        }
    }

    @Override
    public void pauseCurrentMediaPlayer() {
        if (currentPlayer != null) currentPlayer.pause();
    }

    @Override
    public void resumeCurrentMediaPlayer() {
        if (currentPlayer != null) currentPlayer.resume();
    }

    public void finishCurrentFullscreen() {
        if (currentPlayer != null) currentPlayer.finishFullscreen();
    }
}
