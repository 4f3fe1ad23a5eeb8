package com.tencent.wework.api;

/**
 * Stand-in for the WeChat Work (WeCom) SDK client interface, which no registry here serves.
 * Only the type is needed by the base package; the login part adds the members it calls.
 */
public interface IWWAPI {
}
