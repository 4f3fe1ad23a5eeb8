package com.tencent.wework.api;

import android.content.Context;

import com.tencent.wework.api.model.BaseMessage;

/**
 * Stand-in for the WeChat Work SDK factory (not served by any registry here). Its client keeps
 * the registered schema but can reach no WeChat Work app: every message is refused and no
 * answer comes back.
 */
public class WWAPIFactory {
    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return true;
            }

            @Override
            public boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler) {
                return false;
            }
        };
    }
}
