package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

/**
 * Stand-in for the WeChat Work (WeCom) SDK client interface, which no registry here serves.
 * Only the type is needed by the base package; the login part adds the members it calls.
 */
public interface IWWAPI {
    boolean registerApp(String schema);

    boolean sendMessage(BaseMessage message, IWWAPIEventHandler handler);
}
