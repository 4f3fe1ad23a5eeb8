/*
 * Callbacks the player fires when its previous, next or share button is tapped, each given the
 * player's context.
 */
package com.zalterix.sdk.course.bplayer;

import android.content.Context;

/**
 * Clicks on the player's previous, next and share buttons.
 */
public interface OnClickPlayerLastNextListener {
    void onClickLast(Context context);

    void onClickNext(Context context);

    void onClickShare(Context context);
}
