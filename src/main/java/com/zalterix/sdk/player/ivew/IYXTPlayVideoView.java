/*
 * Implemented by the list player's view and called by YXTPlayerVideoPresenter, which also reads
 * getPlayPostion back to keep the position across rate changes and retries.
 */
package com.zalterix.sdk.player.ivew;

import android.content.Context;

import com.zalterix.sdk.course.bplayer.bean.BaiduBean;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;
import com.zalterix.sdk.course.lib.bean.WaterMarkBean;

import java.util.List;

/**
 * What the list player's presenter tells its view: the rates of the video, the one chosen, the
 * address to play, its watermark, a failed request.
 */
public interface IYXTPlayVideoView {
    /**
     * An empty list when a play address is given directly.
     */
    void initRatesList(List<BaiduBean> list);

    void setRateText(String text);

    /**
     * seekTime is in milliseconds; the presenter always passes an empty token.
     */
    void playReceive(String url, String token, int seekTime);

    void httpAfterError(PlayInfo playInfo);

    /** The watermark the server sets for the video (null for none). */
    void onPlayWaterMark(Context context, WaterMarkBean waterMarkBean);

    /** The position now playing, in milliseconds. */
    int getPlayPostion();
}
