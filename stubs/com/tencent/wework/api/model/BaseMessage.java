package com.tencent.wework.api.model;

/** Stand-in for the WeChat Work SDK message base (not served by any registry here). */
public class BaseMessage {
}
