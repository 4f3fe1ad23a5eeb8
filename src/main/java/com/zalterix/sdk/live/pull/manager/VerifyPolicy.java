/*
 * Used by a screen that is about to close. verifyRoom either opens login at once or waits for the
 * server's answer. open starts the next screen and finishes the caller in one step.
 */
package com.zalterix.sdk.live.pull.manager;

import android.app.Activity;
import android.content.Intent;

import com.zalterix.sdk.live.lib.business.bean.LiveRoom;
import com.zalterix.sdk.live.lib.http.AsyncCallback;
import com.zalterix.sdk.live.lib.utils.LiveStringUtil;
import com.zalterix.sdk.live.pull.http.HttpAPI;

/**
 * After signing in from a link: the room the link named (held by LiveInfoManager) is checked
 * with its play password, and the live screen opens for it; a missing or refused room goes to the
 * room-code login page instead. The signing-in screen closes either way.
 */
public class VerifyPolicy {
    private final Activity activity;

    public VerifyPolicy(Activity activity) {
        this.activity = activity;
    }

    public void verifyRoom() {
        LiveRoom room = LiveInfoManager.getInstance().getLiveRoom();
        // A missing room, or one whose id LiveStringUtil rejects, goes to login without any
        // network call.
        if (room == null || !LiveStringUtil.isValid(room.getRoomId())) {
            open(ActivityRouter.createLogin(activity));
            return;
        }
        HttpAPI.getInstance().verifyPlayRoomInfo(room.getRoomId(), room.getPlayPwd(), new AsyncCallback() {
            @Override
            public void onSuccess(String responseString) {
                // The caller's own intent is passed on, so its extras reach the live screen.
                open(ActivityRouter.createLiveIntent(activity, activity.getIntent()));
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                open(ActivityRouter.createLogin(activity));
            }
        });
    }

    /**
     * Starting before finishing leaves the new screen on top, with the caller removed from the
     * back stack.
     */
    private void open(Intent intent) {
        activity.startActivity(intent);
        activity.finish();
    }
}
