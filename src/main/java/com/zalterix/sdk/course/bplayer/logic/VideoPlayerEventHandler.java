package com.zalterix.sdk.course.bplayer.logic;

import android.content.Context;

import com.zalterix.sdk.course.bplayer.bean.AdvertisementBean;

/**
 * VideoPlayer的回调事件
 */

public class VideoPlayerEventHandler implements EventHandler{


    /**
     * Every callback is a no-op by default, so subclasses override only the events they need.
     */
    @Override
    public void download(String videoUrl, String title, String tags, String videoID, String poster) {
    }

    @Override
    public void changeVideoOrientation(int code) {

    }

    @Override
    public void changeSelectUrl(int selectedUrl) {

    }

    @Override
    public void returnSelectedNum(int selectNum) {

    }

    @Override
    public boolean openLink(Context context, String url, AdvertisementBean advertisement, boolean isAd) {
        // Returning false lets PlaymoduleLogic.openLink open its own web view for ads.
        return false;
    }
}
