/*
 * Callbacks for an advertisement video: when it starts, pauses and completes, each given the
 * player's context.
 */
package com.zalterix.sdk.course.bplayer;

import android.content.Context;

/**
 * What the player tells its host about an advertisement video.
 */
public interface PlayerAdvertisementStatusListener {
    void onPlayStart(Context context);

    void onPlayPause(Context context);

    void onPlayComplete(Context context);
}
