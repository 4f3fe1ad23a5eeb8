package com.tencent.wework.api.model;

/** Stand-in for the WeChat Work SDK sign-in messages (not served by any registry here). */
public class WWAuthMessage {
    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
        public String state;
    }

    public static class Resp extends BaseMessage {
        /** 0 done, -1 cancelled, 1 failed. */
        public int errCode;
        public String code;
        public String state;
    }
}
