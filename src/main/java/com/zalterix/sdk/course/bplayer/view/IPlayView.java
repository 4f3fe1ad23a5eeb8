/*
 * Mirrors IPlayAdverseView for course files: one receive method per kind of player, with a flag
 * for whether to play. It adds a watermark callback carrying a WaterMarkBean, a switch for the
 * caching view and an error callback given only the PlayInfo.
 */
package com.zalterix.sdk.course.bplayer.view;

import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.bplayer.bean.PlayType;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.course.lib.bean.WaterMarkBean;

/**
 * What MplayerVideoPresenter hands to the player view once a file's play model is known.
 */
public interface IPlayView {
    void playNativeReceive(PlayInfo info, boolean isNeedPlay, NewModelPrase activityContent, String currUrl, PlayType playType);

    void playBaiduVideoReceive(PlayInfo info, boolean isNeedPlay, NewModelPrase activityContent, PlayType playType);

    void playBaiduDocReceive(PlayInfo info, boolean isNeedPlay, NewModelPrase activityContent, PlayType playType);

    void playReceive(PlayInfo info, boolean isNeedPlay, NewModelPrase activityContent, PlayType playType);

    void playWarterMarkReceive(PlayInfo info, NewModelPrase activityContent, WaterMarkBean waterMarkBean);

    void setCachingViewVisibility(boolean isVisibility);

    void httpAfterError(PlayInfo info);
}
