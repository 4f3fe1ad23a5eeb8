/*
 * Callbacks the player uses to hand work to the host app: downloading a video, changing
 * orientation, reporting the chosen source or item number, and opening links, where the host
 * returns a boolean.
 */
package com.zalterix.sdk.course.bplayer.logic;

import android.content.Context;
import com.zalterix.sdk.course.bplayer.bean.AdvertisementBean;

/**
 * Events of the video player that the host app handles.
 */
public interface EventHandler {
    void download(String videoUrl, String title, String tags, String videoID, String poster);

    void changeVideoOrientation(int code);

    void changeSelectUrl(int selectedUrl);

    void returnSelectedNum(int selectNum);

    boolean openLink(Context context, String url, AdvertisementBean advertisement, boolean isAd);
}
