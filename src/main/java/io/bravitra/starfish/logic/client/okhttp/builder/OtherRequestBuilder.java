/*
 * Builds a request for a method name given at construction. Both a RequestBody and a string
 * content are passed to OtherRequest as they are, and each requestBody overload sets one of them
 * without clearing the other.
 */
package io.bravitra.starfish.logic.client.okhttp.builder;

import io.bravitra.starfish.logic.client.okhttp.request.OtherRequest;
import io.bravitra.starfish.logic.client.okhttp.request.RequestCall;
import okhttp3.RequestBody;

/**
 * PUT, PATCH and DELETE: a body given as RequestBody or as a string.
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private RequestBody requestBody;
    private String method;
    private String content;

    /**
     * The method string is used as given, such as "PUT" from OkHttpUtils.put().
     */
    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    @Override
    public RequestCall build() {
        return new OtherRequest(requestBody, content, method, url, tag, params, headers, id).build();
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    public OtherRequestBuilder requestBody(String content) {
        this.content = content;
        return this;
    }
}
