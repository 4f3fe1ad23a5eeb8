package com.elteVia.logic.client.okhttp.builder;

import java.util.Map;

/**
 * Both methods return the builder, so parameter calls can be chained.
 */
public interface HasParamsable {
    public abstract OkHttpRequestBuilder params(Map<String, String> params);

    public abstract OkHttpRequestBuilder addParams(String key, String val);

}
