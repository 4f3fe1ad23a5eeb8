package com.elteVia.logic.client.okhttp.cookie.store;

/**
 * 用于在初始化OkHttpUtils时的配置
 */

public interface HasCookieStore {
    /**
     * Implementers hand out the CookieStore that their cookies are kept in.
     */
    CookieStore getCookieStore();
}
