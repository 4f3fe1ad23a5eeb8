// Stand-in for the CCB player SDK's list player manager (com.yxtsdk.ccb.player), which no registry
// serves: a row of a video list, bound by its adapter and played through the shared manager.
package com.yxtsdk.ccb.player.model;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.yxtsdk.ccb.player.manager.VideoPlayerManager;
import com.yxtsdk.ccb.player.manager.meta.MetaData;
import com.zalterix.sdk.player.YXTPlayerListBase;

public abstract class BaseVideoItem {
    private final VideoPlayerManager<MetaData> videoPlayerManager;

    protected BaseVideoItem(VideoPlayerManager<MetaData> videoPlayerManager) {
        this.videoPlayerManager = videoPlayerManager;
    }

    public abstract void playNewVideo(MetaData currentItemMeta, YXTPlayerListBase player, VideoPlayerManager<MetaData> currentVideoPlayerManager);

    public abstract void update(int itemPosition, BaseViewHolder viewHolder, VideoPlayerManager videoPlayerManager);

    public abstract void stopPlayback(VideoPlayerManager videoPlayerManager);

    /** The row became the list's active one: its player is to play. */
    public void setActive(View newActiveView, int newActiveViewPosition) {
        YXTPlayerListBase player = findPlayer(newActiveView);
        if (player != null) {
            playNewVideo(null, player, videoPlayerManager);
        }
    }

    private static YXTPlayerListBase findPlayer(View view) {
        if (view instanceof YXTPlayerListBase) return (YXTPlayerListBase) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                YXTPlayerListBase player = findPlayer(group.getChildAt(i));
                if (player != null) return player;
            }
        }
        return null;
    }
}
