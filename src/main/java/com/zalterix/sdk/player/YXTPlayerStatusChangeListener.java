package com.zalterix.sdk.player;

import android.content.Context;

import com.baidu.cloud.videoplayer.widget.SingleBDCloudVideoView;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;

public interface YXTPlayerStatusChangeListener {
    void onPlayPrepared(Context context);
    void onPlayComplete(Context context);
    void onPlayPause(Context context);
    void onPlayIdle(Context context);
    void onPlayStart(Context context);
    void onPlayError(Context context);
    /**
     * Called before playback stops, with current PlayInfo, the video view and learning time.
     */
    void stopPlaybackSubmitScoreBefore(PlayInfo playInfo, SingleBDCloudVideoView bdCloudVideoView, int currentTime);
}
