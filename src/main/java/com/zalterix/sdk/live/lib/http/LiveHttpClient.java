package com.zalterix.sdk.live.lib.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common headers of the live server's requests (Source, useragent, ...), set once and sent with
 * every request.
 */
public class LiveHttpClient {
    private static final Map<String, String> HEADERS = new LinkedHashMap<>();

    private LiveHttpClient() {
    }

    /** Sets (or replaces) one header; a null value removes it. */
    public static synchronized void setHttpHeader(String name, String value) {
        if (value == null) {
            HEADERS.remove(name);
        } else {
            HEADERS.put(name, value);
        }
    }

    public static synchronized Map<String, String> getHttpHeaders() {
        return new LinkedHashMap<>(HEADERS);
    }
}
