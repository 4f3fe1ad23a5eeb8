/*
 * onReceive splits each batch by the yxt_msg_type attribute. Sign-in and birthday pushes are
 * posted to the UI thread for SignInManager and kept from the older listener, while all other
 * messages go to the older listener in their original order. When the batch held a red-dot push, a
 * UI-thread check posts EventMyRedTip(true) if the survey or audit-list flag is set and that entry
 * is shown.
 */
package com.zenletix.module.im.listener;

import com.elteVia.ui.util.UiThreadUtil;
import com.garriVex.logic.manager.huanxin.EMGlobalListener;
import com.hyphenate.chat.EMMessage;
import com.zenletix.bean.event.EventMyRedTip;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.im.SignInManager;
import com.zalterix.base.frame.utils.LocalDataTool;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's custom push messages (attribute yxt_msg_type) for the module's screens: the daily
 * sign-in (52) and birthday (53) pushes go to the module's {@link SignInManager}, which watches
 * the main screen; after a red-dot push (50) the my tab's dot lights when an entry the my page
 * shows is marked. The red-dot flags, the clean-up (51) and the moments (54) pushes are handled
 * as the older version's listener does.
 */
public class IMMsgPushListener implements EMGlobalListener.IPushMsgCallback {
    private final com.zenletix.listener.IMMsgPushListener older = new com.zenletix.listener.IMMsgPushListener();

    @Override
    public void onReceive(List<EMMessage> messages) {
        // A null batch is dropped without reaching the older listener.
        if (messages == null) {
            return;
        }
        List<EMMessage> others = new ArrayList<>();
        boolean redDot = false;
        for (EMMessage message : messages) {
            // A message without the attribute reads as -1 and goes to the older listener.
            switch (message.getIntAttribute("yxt_msg_type", -1)) {
                case 52:
                    UiThreadUtil.post(() -> SignInManager.getInstance().updateSignInPushMsgTime(message));
                    break;
                case 53:
                    UiThreadUtil.post(() -> SignInManager.getInstance().updateBirthdayPushMsg(message));
                    break;
                // A red-dot push is also forwarded; the flag only records that the batch held one,
                // so several such pushes lead to a single check.
                case 50:
                    redDot = true;
                    others.add(message);
                    break;
                default:
                    others.add(message);
                    break;
            }
        }
        older.onReceive(others);
        if (redDot) {
            // after the older listener has kept the flags (it posts its work to the UI thread too)
            UiThreadUtil.post(() -> {
                if ((LocalDataTool.getInstance().getSurveyIsShowRed() && UtilsMain.isNeedShowSurvey())
                        || (LocalDataTool.getInstance().getAuditAreaIsShowRed() && UtilsMain.isNeedShowAuditList())) {
                    EventBus.getDefault().post(new EventMyRedTip(true));
                }
            });
        }
    }
}
