package com.android.dingtalk.share.ddsharemodule.message;

/** Stand-in for the DingTalk SDK request base (not served by any registry here). */
public abstract class BaseReq {
    /** The API level of DingTalk this request needs. */
    public abstract int getSupportVersion();
}
