/*
 * Builds a GET RequestCall, appending params to the URL's query string in the map's iteration
 * order before the request is created. addParams keeps insertion order through a LinkedHashMap,
 * while params replaces the whole map with the caller's own.
 */
package io.bravitra.starfish.logic.client.okhttp.builder;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

import io.bravitra.starfish.logic.client.okhttp.request.OtherRequest;
import io.bravitra.starfish.logic.client.okhttp.request.RequestCall;

/**
 * A GET request; params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        if (params != null) {
            url = appendParams(url, params);
        }
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }

    protected String appendParams(String url, Map<String, String> params) {
        // Null or empty params leave the URL exactly as given.
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
