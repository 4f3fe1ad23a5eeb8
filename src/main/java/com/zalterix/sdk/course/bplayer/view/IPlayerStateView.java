/*
 * One callback per BDCloudVideoView player state, each given the state itself; ERROR also carries
 * the player's what and extra codes. onPlayerStateChanged reports any change, onBufferingUpdate
 * gives the buffered percent, and the caching view can be shown or hidden.
 */
package com.zalterix.sdk.course.bplayer.view;

import com.baidu.cloud.media.player.IMediaPlayer;
import com.baidu.cloud.videoplayer.widget.BDCloudVideoView;

/**
 * Player state changes, as MplayerVideoViewStatePresenter passes them to the view.
 */
public interface IPlayerStateView {
    void onPlayerStateERROR(BDCloudVideoView.PlayerState state, int what, int extra);

    void onPlayerStateIDLE(BDCloudVideoView.PlayerState state);

    void onPlayerStatePREPARING(BDCloudVideoView.PlayerState state);

    void onPlayerStatePREPARED(BDCloudVideoView.PlayerState state);

    void onPlayerStatePLAYING(BDCloudVideoView.PlayerState state);

    void onPlayerStatePAUSED(BDCloudVideoView.PlayerState state);

    void onPlayerStateCOMPLETED(BDCloudVideoView.PlayerState state);

    void onPlayerStateChanged(BDCloudVideoView.PlayerState changeStatus);

    void onBufferingUpdate(IMediaPlayer mp, int percent);

    void setCachingViewVisibility(boolean isVisibility);
}
