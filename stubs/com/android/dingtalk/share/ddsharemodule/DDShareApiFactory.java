package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

/**
 * Stand-in for the DingTalk SDK factory (no registry here serves the SDK). The client it makes
 * reports DingTalk as not installed, supports no API level and refuses every request.
 */
public class DDShareApiFactory {
    /**
     * appId and checkSignature are ignored, and the answers stay the same even when DingTalk is
     * installed.
     */
    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                return false;
            }

            @Override
            public int getDDSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
