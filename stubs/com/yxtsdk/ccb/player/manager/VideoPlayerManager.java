// Stand-in for the CCB player SDK's list player manager (com.yxtsdk.ccb.player), which no registry
// serves: one video of a list plays at a time.
package com.yxtsdk.ccb.player.manager;

import com.yxtsdk.ccb.player.manager.meta.MetaData;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.player.YXTPlayerListBase;

public interface VideoPlayerManager<T extends MetaData> {
    /** Stops what plays and starts the given player on the given video. */
    void playNewVideo(T currentItemMetaData, YXTPlayerListBase videoPlayerView, PlayInfo playInfo);

    /** Stops the video that plays, if any. */
    void stopAnyPlayback();

    void pauseCurrentMediaPlayer();

    void resumeCurrentMediaPlayer();
}
