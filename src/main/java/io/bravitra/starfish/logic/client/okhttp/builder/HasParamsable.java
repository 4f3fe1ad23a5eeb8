package io.bravitra.starfish.logic.client.okhttp.builder;

import java.util.Map;

/**
 * Builders that accept query or form parameters.
 */
public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);

}
