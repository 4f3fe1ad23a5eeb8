/*
 * Tablet version of the player's bottom bar: the inherited controller calls these host hooks, and
 * they pass the work on to the MplayerIPadViewBase set through setMplayerViewBase. Until that view
 * is set, the two timer hooks do nothing. A speed change without the view goes to the inherited
 * handling, so the view should be set before the bar is used.
 */
package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Bottom bar of the tablet video player; it works as the phone's, for the tablet player.
 */
public class SimpleMediaIPadController extends SimpleMediaController {
    private MplayerIPadViewBase mplayerIPadViewBase;

    public SimpleMediaIPadController(Context context) {
        super(context);
    }

    public SimpleMediaIPadController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMplayerViewBase(MplayerIPadViewBase mplayerIPadViewBase) {
        this.mplayerIPadViewBase = mplayerIPadViewBase;
    }

    @Override
    protected void stopHostTimer() {
        if (mplayerIPadViewBase != null) {
            mplayerIPadViewBase.stopBottomBarInvisibleTimer();
        }
    }

    @Override
    protected void startHostTimer() {
        if (mplayerIPadViewBase != null) {
            mplayerIPadViewBase.startBottomBarInvisibleTimer();
        }
    }

    @Override
    protected void setHostSpeed(float speed) {
        if (mplayerIPadViewBase != null) {
            mplayerIPadViewBase.setSpeed(speed);
        } else {
            // With no tablet view set, the speed goes to the inherited handling, so the change
            // still reaches a host.
            super.setHostSpeed(speed);
        }
    }
}
