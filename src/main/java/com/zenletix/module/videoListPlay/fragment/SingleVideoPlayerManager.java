package com.zenletix.module.videoListPlay.fragment;

import android.app.Activity;

import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.player.YXTPlayerListBase;
import com.yxtsdk.ccb.player.manager.BaseSingleVideoPlayerManager;
import com.yxtsdk.ccb.player.manager.PlayerItemChangeListener;
import com.yxtsdk.ccb.player.manager.meta.MetaData;

public class SingleVideoPlayerManager extends BaseSingleVideoPlayerManager {


    public SingleVideoPlayerManager(Activity activity, PlayerItemChangeListener context) {
        super(activity, context);
    }

    @Override
    public void playNewVideo(MetaData itemMeta, YXTPlayerListBase videoView, PlayInfo playInfo) {
        // Keep super before playVideo, so the new item is started only after base handling.
        super.playNewVideo(itemMeta, videoView, playInfo);
        playVideo(itemMeta, videoView, playInfo);

    }
}
