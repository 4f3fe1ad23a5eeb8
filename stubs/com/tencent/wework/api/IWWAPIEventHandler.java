package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/** Stand-in for the WeChat Work SDK answer callback (not served by any registry here). */
public interface IWWAPIEventHandler {
    void onResp(BaseMessage resp);
}
