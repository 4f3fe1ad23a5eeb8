/*
 * Callbacks from the course player to its host for start, pause, error, completion, watermark data
 * and position. SimpleMediaController calls onPlayPositionUpdate each second with the position,
 * learn time, real time and duration, in that order.
 */
package com.zalterix.sdk.course.bplayer;

import android.content.Context;
import com.zalterix.sdk.course.lib.bean.WaterMarkBean;

/**
 * What the course player tells its host screen.
 */
public interface PlayerStatusListener {
    void onPlayStart(Context context);

    void onPlayPause(Context context);

    void onPlayError(Context context);

    void onPlayPositionUpdate(Context context, int cause, float positionScose, int position, int duration);

    void onPlayComplete(Context context);

    void onPlayWaterMark(Context context, WaterMarkBean waterMarkBean);
}
