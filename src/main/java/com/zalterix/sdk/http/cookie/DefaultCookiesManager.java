/*
 * OkHttp calls saveFromResponse after each answer and loadForRequest before each request. Both
 * methods are synchronized over one map keyed by host. A new cookie replaces any stored cookie
 * with the same name and path, and expired cookies are removed when a request for their host is
 * loaded. Nothing is written to disk, so cookies last only as long as this object.
 */
package com.zalterix.sdk.http.cookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies of each host in memory and sends back those that match and have not expired.
 */
public class DefaultCookiesManager implements CookieJar {

    private final Map<String, List<Cookie>> store = new HashMap<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> list = store.get(url.host());
        if (list == null) {
            list = new ArrayList<>();
            store.put(url.host(), list);
        }
        for (Cookie c : cookies) {
            Iterator<Cookie> it = list.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // Domain is not compared. On one host, the same name and path replace each other,
                // so a new sid for path / replaces the old sid for /.
                if (old.name().equals(c.name()) && old.path().equals(c.path())) {
                    it.remove();
                }
            }
            list.add(c);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = store.get(url.host());
        if (list == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = list.iterator();
        while (it.hasNext()) {
            Cookie c = it.next();
            // expiresAt is in milliseconds, like currentTimeMillis. OkHttp gives session cookies a
            // far-future expiry, so they stay until they are replaced.
            if (c.expiresAt() < now) {
                it.remove();
            } else if (c.matches(url)) {
                result.add(c);
            }
        }
        return result;
    }
}
