/*
 * Static helpers with no state: one picks a toast message by share type, the other records a log
 * entry by share type.
 */
package com.zenletix.module.task.utils;

import android.content.Context;

import com.zenletix.R;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.AppManager;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.share.global.SHARE_TYPE;

/**
 * The task share screens' share helpers: the notice when the app to share to is not installed,
 * and the share log of each target.
 */
public class TaskUtils {

    /** Tells the user that WeChat (for WeChat and Moments) or QQ is not installed. */
    public static void shareToast(SHARE_TYPE shareType) {
        // Uses whatever context the app manager reports as current to resolve the string.
        Context context = AppManager.getAppManager().getNowContext();
        // Every type except QQ gets the WeChat message, including WEIXIN_CIRCLE and XIAOXI.
        Alert.getInstance().showToast(context.getString(shareType == SHARE_TYPE.QQ ? R.string.common_msg_noqq : R.string.common_msg_nowechat));
    }

    public static void shareLog(SHARE_TYPE shareType) {
        // shareType must not be null, since a switch on a null enum throws; types without a case
        // record nothing.
        switch (shareType) {
            case WEIXIN:
                LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_WECHAT);
                break;
            case WEIXIN_CIRCLE:
                LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_CIRCLE);
                break;
            case QQ:
                LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_QQ);
                break;
            case XIAOXI:
                LogSubmit.getInstance().setLogBody(LogEnum.TASK_SCHEDULE_SHARE_SHARE_IM);
                break;
            default:
                break;
        }
    }
}
