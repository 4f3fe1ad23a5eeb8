package com.ixranix.community.iView;

import android.app.Activity;
import android.content.Context;

import com.zalterix.sdk.webview.model.ProtocolModel;

/**
 * Actions the host app supplies: sharing, video playback, search and course sharing.
 */
public interface ICommunitySharePost {
    /* 分享帖子 */
    void sharePost(ProtocolModel protocolModel, Activity mContext);

    void playVideo(String videoUrl, Activity mContext);

    /* 进入搜索页面 */
    boolean bbsSearch(Activity activity);

    /* 分享课程 */
    void playShareKng(Context mContext, String url);
}
