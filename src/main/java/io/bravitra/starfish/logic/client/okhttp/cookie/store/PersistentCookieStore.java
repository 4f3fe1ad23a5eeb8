/*
 * Keeps cookies in memory per host, keyed by name@domain, and mirrors every change to the
 * CookiePrefsFile preferences so the constructor can rebuild the map on the next start. Each host
 * has an index entry host_<host> listing its keys joined by commas. Each cookie has an entry
 * cookie_<host>_<key> holding its source URL, a newline and the cookie's Set-Cookie text. add and
 * remove change memory first and then queue the matching preference writes with apply.
 */
package io.bravitra.starfish.logic.client.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies per host, kept in SharedPreferences so that they outlive the process (each cookie
 * stored as its Set-Cookie text with the url it came from). Expired cookies are dropped.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private static final String HOST_NAME_PREFIX = "host_";
    private static final String COOKIE_NAME_PREFIX = "cookie_";

    private final Map<String, ConcurrentHashMap<String, Cookie>> cookies = new ConcurrentHashMap<>();
    private final SharedPreferences cookiePrefs;

    public PersistentCookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        // Only host_ index entries are read here; cookie entries are reached through them, so a
        // cookie missing from its host's index is not loaded.
        for (Map.Entry<String, ?> entry : cookiePrefs.getAll().entrySet()) {
            if (!entry.getKey().startsWith(HOST_NAME_PREFIX) || !(entry.getValue() instanceof String)) {
                continue;
            }
            String host = entry.getKey().substring(HOST_NAME_PREFIX.length());
            // An empty index splits into one empty name, under which this class never writes an
            // entry, so the lookup finds nothing and is skipped.
            for (String name : ((String) entry.getValue()).split(",")) {
                String stored = cookiePrefs.getString(COOKIE_NAME_PREFIX + host + "_" + name, null);
                if (stored == null) {
                    continue;
                }
                // A missing newline, or a URL that fails to parse, drops that cookie. An expired
                // cookie is still loaded here, and get removes it on its first lookup.
                int split = stored.indexOf('\n');
                HttpUrl url = split > 0 ? HttpUrl.parse(stored.substring(0, split)) : null;
                Cookie cookie = url != null ? Cookie.parse(url, stored.substring(split + 1)) : null;
                if (cookie != null) {
                    hostCookies(host).put(name, cookie);
                }
            }
        }
    }

    /**
     * Returns the host's map, creating and registering an empty one on first use, so add can
     * always put into it.
     */
    private ConcurrentHashMap<String, Cookie> hostCookies(String host) {
        ConcurrentHashMap<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    private static String cookieToken(Cookie cookie) {
        // Keys on name and domain: a newer cookie with the same name and domain replaces the older
        // one, while same-named cookies of different domains are kept apart.
        return cookie.name() + "@" + cookie.domain();
    }

    private static boolean isExpired(Cookie cookie) {
        // expiresAt is in milliseconds since the epoch; a cookie set with Max-Age=0 has an expiry
        // in the past and counts as expired at once.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void add(HttpUrl uri, List<Cookie> cookieList) {
        for (Cookie cookie : cookieList) {
            // Cookies are filed under the request's host, not the cookie's domain, so a domain
            // cookie set by a.example.com is returned only for requests to a.example.com.
            String host = uri.host();
            String name = cookieToken(cookie);
            ConcurrentHashMap<String, Cookie> map = hostCookies(host);
            SharedPreferences.Editor editor = cookiePrefs.edit();
            // An expired cookie in a response deletes any stored cookie with the same key and is
            // not stored itself.
            if (isExpired(cookie)) {
                map.remove(name);
                editor.remove(COOKIE_NAME_PREFIX + host + "_" + name);
            } else {
                map.put(name, cookie);
                editor.putString(COOKIE_NAME_PREFIX + host + "_" + name, uri.toString() + "\n" + cookie.toString());
            }
            // The index is rewritten from the in-memory keys each time, so it matches the map; a
            // host whose last cookie went away keeps an empty index.
            editor.putString(HOST_NAME_PREFIX + host, android.text.TextUtils.join(",", map.keySet()));
            editor.apply();
        }
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl uri) {
        ArrayList<Cookie> result = new ArrayList<>();
        ConcurrentHashMap<String, Cookie> map = cookies.get(uri.host());
        if (map != null) {
            Iterator<Cookie> iterator = map.values().iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                // Removing while iterating is allowed because ConcurrentHashMap iterators tolerate
                // changes; the reentrant call to remove also rewrites the host's stored index.
                if (isExpired(cookie)) {
                    remove(uri, cookie);
                } else if (cookie.matches(uri)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        ArrayList<Cookie> result = new ArrayList<>();
        for (ConcurrentHashMap<String, Cookie> map : cookies.values()) {
            result.addAll(map.values());
        }
        return result;
    }

    @Override
    public synchronized boolean remove(HttpUrl uri, Cookie cookie) {
        String host = uri.host();
        String name = cookieToken(cookie);
        ConcurrentHashMap<String, Cookie> map = cookies.get(host);
        // Returns false when the host or key is unknown, so removing the same cookie twice writes
        // to storage only once.
        if (map == null || map.remove(name) == null) {
            return false;
        }
        cookiePrefs.edit()
                .remove(COOKIE_NAME_PREFIX + host + "_" + name)
                .putString(HOST_NAME_PREFIX + host, android.text.TextUtils.join(",", map.keySet()))
                .apply();
        return true;
    }

    @Override
    public synchronized boolean removeAll() {
        cookies.clear();
        // Clears every entry of the CookiePrefsFile preferences along with the in-memory map.
        cookiePrefs.edit().clear().apply();
        return true;
    }
}
