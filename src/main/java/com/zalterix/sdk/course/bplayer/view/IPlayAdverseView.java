/*
 * One receive method per kind of player, each given the advertisement bean, a success flag, the
 * parsed model and the play type. Only the native path also carries a video url, and
 * httpAfterError gets only the bean.
 */
package com.zalterix.sdk.course.bplayer.view;

import com.zalterix.sdk.course.bplayer.bean.AdvertisementBean;
import com.zalterix.sdk.course.bplayer.bean.PlayType;
import com.zalterix.sdk.course.lib.bean.NewModelPrase;

/**
 * What MplayerVideoPresenter hands to the player view for an advertisement video.
 */
public interface IPlayAdverseView {
    void playReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, PlayType playType);

    void playBaiduVideoReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, PlayType playType);

    void playBaiduDocReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, PlayType playType);

    void playNativeReceive(AdvertisementBean playInfo, boolean bSuccess, NewModelPrase newModelPrase, String nativeVideoUrl, PlayType playType);

    void httpAfterError(AdvertisementBean advertisementBean);
}
