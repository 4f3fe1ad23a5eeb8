package com.hyphenate.push;

import android.content.Context;

/*
 * Stand-in for the Hyphenate (Easemob) SDK's push settings, outside code that no registry here
 * serves. It only stores which phone makers' push channels are turned on and their keys; nothing
 * is ever pushed (see ChatClient).
 */
public class EMPushConfig {

    private final boolean hwPush;
    private final String miAppId;
    private final String miAppKey;
    private final String oppoAppKey;
    private final String oppoAppSecret;
    private final boolean vivoPush;

    private EMPushConfig(Builder builder) {
        this.hwPush = builder.hwPush;
        this.miAppId = builder.miAppId;
        this.miAppKey = builder.miAppKey;
        this.oppoAppKey = builder.oppoAppKey;
        this.oppoAppSecret = builder.oppoAppSecret;
        this.vivoPush = builder.vivoPush;
    }

    public static class Builder {
        private final Context context;
        private boolean hwPush;
        private String miAppId;
        private String miAppKey;
        private String oppoAppKey;
        private String oppoAppSecret;
        private boolean vivoPush;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder enableHWPush() {
            hwPush = true;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            return this;
        }

        public Builder enableOppoPush(String appKey, String appSecret) {
            oppoAppKey = appKey;
            oppoAppSecret = appSecret;
            return this;
        }

        public Builder enableVivoPush() {
            vivoPush = true;
            return this;
        }

        public EMPushConfig build() {
            return new EMPushConfig(this);
        }
    }
}
