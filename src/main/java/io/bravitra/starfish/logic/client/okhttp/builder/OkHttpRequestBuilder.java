/*
 * Holds the fields every request builder shares, and each setter returns this cast to T. Chained
 * calls therefore keep the concrete builder type, so subclass methods like addParams stay
 * reachable after url() or tag(). Subclasses turn the collected fields into a RequestCall in
 * build.
 */
package io.bravitra.starfish.logic.client.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import io.bravitra.starfish.logic.client.okhttp.request.RequestCall;

/**
 * What every request has: url, tag, headers, params and an id handed back to the callback.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T id(int id) {
        this.id = id;
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    /**
     * Starts a LinkedHashMap on first use, so headers keep their insertion order; a map set
     * earlier through headers() is added to directly, not copied.
     */
    public T addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }

    public abstract RequestCall build();
}
