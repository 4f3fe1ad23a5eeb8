package com.android.dingtalk.share.ddsharemodule;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

/**
 * Stand-in for the DingTalk share/auth SDK client, which no registry here serves. Only the calls
 * of the sign-in screen: the stand-in sees no DingTalk app and sends nothing.
 */
public interface IDDShareApi {
    boolean isDDAppInstalled();

    int getDDSupportAPI();

    boolean sendReq(BaseReq req);
}
