/*
 * Keeps up to MAX answer texts by URL in a map ordered by last access. Each get or put marks its
 * entry as the most recent, and once a put pushes the size past MAX, the least recently used entry
 * is dropped. Both methods lock on the class, since even a get reorders the map.
 */
package com.zalterix.sdk.http.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The last answers of GET requests by address, kept in memory for the cache types.
 */
public final class ResponseCache {

    private static final int MAX = 200;
    private static final Map<String, String> CACHE = new LinkedHashMap<String, String>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, String> eldest) {
            return size() > MAX;
        }
    };

    private ResponseCache() {
    }

    public static synchronized String get(String url) {
        return CACHE.get(url);
    }

    public static synchronized void put(String url, String body) {
        CACHE.put(url, body);
    }
}
