/*
 * Adapts a CookieStore to OkHttp's CookieJar: cookies that a response sets go to the store's add,
 * and each request gets the store's cookies for its URL. Both calls are synchronized on this jar,
 * so a store used through one jar sees one call at a time. getCookieStore exposes the store to
 * callers.
 */
package io.bravitra.starfish.logic.client.okhttp.cookie;

import java.util.List;

import io.bravitra.starfish.logic.client.okhttp.cookie.store.CookieStore;
import io.bravitra.starfish.logic.client.okhttp.cookie.store.HasCookieStore;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Gives OkHttp the cookies of a CookieStore and keeps the ones responses set.
 */
public class CookieJarImpl implements CookieJar, HasCookieStore {
    private final CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        // Rejects a null store up front, so the two callbacks can use it without checks.
        if (cookieStore == null) {
            throw new IllegalArgumentException("cookieStore can not be null.");
        }
        this.cookieStore = cookieStore;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }

    @Override
    public CookieStore getCookieStore() {
        return cookieStore;
    }
}
