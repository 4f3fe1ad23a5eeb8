package com.zenletix.listener;

import android.app.Activity;

import com.elteVia.IMLibManager;
import com.elteVia.logic.config.ErrorConfig;
import com.elteVia.manager.ActivityManager;
import com.elteVia.ui.util.UiThreadUtil;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.sdk.meeting.logic.MeetingSdkLogic;

public class IMSignOutListener implements IMLibManager.ISignOutCallback {

    private long lastRefreshTokenTime = 0;
    private int lastRefreshTokenCount = 0;

    @Override
    public void onSignOut(int errorCode) {
        // Runs on the IM library's callback thread, so each UI reaction is posted to the UI thread
        // before touching activities or dialogs.
        if (errorCode == ErrorConfig.ErrorMessage.EC_LOGOUT_BY_EM_LOGIN_ANOTHER_DEVICE.getErrorCode()) {
            //其他设备上登录
            UiThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = ActivityManager.getTopActivity();
                    // With no visible activity there is nothing to host the alert, so logout
                    // happens at once; otherwise the user must tap the single button before
                    // logout.
                    if (activity != null) {
                        // The meeting is left before the dialog so it does not keep running while
                        // the alert waits for the tap.
                        MeetingSdkLogic.getIns().leaveCurrentMeeting();
                        Alert.getInstance().showOne(AppManager.getAppManager().getNowContext().getResources().getString(R.string.common_msg_loginother), "", AppManager.getAppManager().getNowContext().getResources().getString(R.string.common_label_logoout), new AlertBackLinstenerImpl() {
                            @Override
                            public void oneBtn() {
                                Log.e("被IMT了1",true);
                                UtilsMain.logout();
                            }
                        });
                    } else {
                        Log.e("被IMT了2",true);
                        UtilsMain.logout();
                    }
                }
            });
        } else if (errorCode == ErrorConfig.ErrorMessage.EC_LOGOUT_BY_EM_USER_REMOVE.getErrorCode()) {
            //账号移除
            UiThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    Activity activity = ActivityManager.getTopActivity();
                    if (activity != null) {
                        MeetingSdkLogic.getIns().leaveCurrentMeeting();
                        Alert.getInstance().showOne(AppManager.getAppManager().getNowContext().getResources().getString(R.string.common_msg_accountdisable), "", AppManager.getAppManager().getNowContext().getResources().getString(R.string.common_label_logoout), new AlertBackLinstenerImpl() {
                            @Override
                            public void oneBtn() {
                                Log.e("被IMT了3",true);
                                UtilsMain.logout();
                            }
                        });
                    } else {
                        Log.e("被IMT了4",true);
                        UtilsMain.logout();
                    }
                }
            });
        } else if (errorCode == ErrorConfig.ErrorMessage.EC_CLIENT_TOKEN_INVALID.getErrorCode()) {
            long curTime = System.currentTimeMillis();
            // Token refreshes are throttled: within 60 s of the previous attempt the counter
            // grows, and once it passes 3 further errors are dropped. The time is not updated on a
            // dropped call, so the window is still measured from the last real refresh.
            if (curTime - lastRefreshTokenTime < 60 * 1000) {
                lastRefreshTokenCount++;
                if (lastRefreshTokenCount > 3) {
                    return;
                }
            } else {
                // More than a minute since the last attempt resets the burst counter, so the first
                // refresh after a quiet minute always goes through.
                lastRefreshTokenCount = 0;
            }
            // Stamped only for refreshes actually requested, e.g. attempts at 0 s, 10 s, 20 s, 30
            // s refresh and a fifth at 40 s is skipped until 60 s after the 30 s one.
            lastRefreshTokenTime = curTime;
            UtilsMain.refreshToken();
        } else if (ErrorConfig.isHxErrCode(errorCode) && (ErrorConfig.checkIsHxError(errorCode, 101)
                || ErrorConfig.checkIsHxError(errorCode, 102)
                || ErrorConfig.checkIsHxError(errorCode, 202)
                || ErrorConfig.checkIsHxError(errorCode, 207)
                || ErrorConfig.checkIsHxError(errorCode, 204))) {
            Log.e("环信登录失败，errorCode:" + errorCode);
        }
    }
}
