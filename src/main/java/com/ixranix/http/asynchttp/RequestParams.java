/*
 * Collects string request parameters in the order they were added.
 */
package com.ixranix.http.asynchttp;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request parameters (name to value) of the HttpUtil calls that take them.
 */
public class RequestParams {
    /**
     * A LinkedHashMap keeps insertion order; putting an existing key replaces its value but keeps
     * its place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public RequestParams() {
    }

    public RequestParams(Map<String, String> source) {
        if (source != null) {
            params.putAll(source);
        }
    }

    public void put(String key, String value) {
        // A null key or a null value is dropped without notice.
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void remove(String key) {
        params.remove(key);
    }

    public Map<String, String> getParams() {
        // Returns the live map, so changes made through it show in this object.
        return params;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Pairs are joined with '&' as they stand: a=1 then b=2 gives "a=1&b=2", and no pairs
            // give an empty string.
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
