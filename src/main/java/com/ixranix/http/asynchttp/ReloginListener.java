package com.ixranix.http.asynchttp;

/**
 * Registered once through HttpUtil.setReloginListener and passed on to response handlers by its
 * request callbacks.
 */
public interface ReloginListener {
    /**
     * 处理登录过期或无效
     */
    void reLogin();
}
