package com.android.dingtalk.share.ddsharemodule.message;

/** Stand-in for the DingTalk SDK sign-in request (not served by any registry here). */
public class SendAuth {
    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getSupportVersion() {
            return 1;
        }
    }
}
