/*
 * Builds a POST whose body is the content string encoded with the chosen media type, so the body's
 * type and charset come from mediaType. When no content was set, the body is empty.
 */
package io.bravitra.starfish.logic.client.okhttp.builder;

import io.bravitra.starfish.logic.client.okhttp.request.OtherRequest;
import io.bravitra.starfish.logic.client.okhttp.request.RequestCall;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A POST whose body is one string of the given media type (plain text when none is set).
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // MediaType.parse accepts this literal, so the default type is never null.
        MediaType type = mediaType != null ? mediaType : MediaType.parse("text/plain;charset=utf-8");
        // Substituting "" for missing content means build never fails for lack of a body.
        RequestBody body = RequestBody.create(type, content == null ? "" : content);
        return new OtherRequest(body, null, "POST", url, tag, params, headers, id).build();
    }
}
