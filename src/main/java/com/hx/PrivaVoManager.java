package com.hx;

import android.content.Context;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.push.EMPushConfig;

public class PrivaVoManager {
    private static boolean sHasInit = false;

    public static boolean initSDK(Context context, PrivaVoOption option) {
        if (sHasInit) {
            return true;
        }
        // Set before init runs, so every later call returns true without retrying, even if this
        // first init returned false.
        sHasInit = true;

        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey(option.getAppKey());
        options.setTenantId(option.getTenantId());

        // 分配给座席-输入状态
        // 排队显示等待人数
        // 排队情况下发消息提示语
        options.showAgentInputState().showVisitorWaitCount().showMessagePredict();

        EMPushConfig eMPushConfig = new EMPushConfig.Builder(context)
                .enableHWPush()
                .enableMiPush(option.getMiPushAppID(), option.getMiPushAppKey())
                .enableOppoPush(option.getOppoPushAppKey(), option.getOppoPushAppScrect())
                .enableVivoPush()
                .build();
        options.setPushConfig(eMPushConfig);

        // 打开sdk的log，便于问题排查，建议设置为false。
        options.setConsoleLog(option.isDebugMode());

        // Returns the SDK's own init result. All options, including the push config, must be set
        // by now because this is the only init call.
        return ChatClient.getInstance().init(context, options);
    }
}
