/*
 * Turns the stored pieces of one HTTP call (method, url, tag, headers and an optional body) into
 * an OkHttp Request. build wraps the request in a RequestCall, which calls generateRequest each
 * time it runs, so the request is created fresh from these fields on every execution. The body is
 * resolved in a fixed order: an explicit RequestBody wins, then the text content, then an empty
 * plain-text body for methods that cannot go without one.
 */
package io.bravitra.starfish.logic.client.okhttp.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

/**
 * One request of any method: the body is requestBody, else content as plain text, else empty
 * for the methods that need one (DELETE goes without when none is given).
 */
public class OtherRequest {
    /**
     * Used for both the content string and the empty fallback body, so text is always sent as
     * UTF-8 plain text.
     */
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final RequestBody requestBody;
    private final String content;
    private final String method;
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    /**
     * Passed to NetCallback.onBefore by RequestCall, so a callback can tell its requests apart.
     */
    protected int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        // Failing here, at construction, surfaces a missing url early instead of inside OkHttp
        // when the request is finally built.
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest() {
        RequestBody body = requestBody;
        if (body == null && content != null) {
            body = RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        // For example, POST with neither requestBody nor content gets an empty body, because
        // OkHttp's method() rejects a null body for methods that require one; GET or DELETE stays
        // at null.
        if (body == null && HttpMethod.requiresRequestBody(method)) {
            body = RequestBody.create(MEDIA_TYPE_PLAIN, "");
        }
        // OkHttp's method() rejects any body for GET and HEAD, so giving requestBody or content
        // with those methods makes this build throw.
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null && !headers.isEmpty()) {
            Headers.Builder headerBuilder = new Headers.Builder();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Entries with a null key or value are skipped rather than passed on, because
                // Headers.Builder rejects nulls.
                if (entry.getKey() != null && entry.getValue() != null) {
                    headerBuilder.add(entry.getKey(), entry.getValue());
                }
            }
            // headers() replaces the builder's whole header set, so only the map's entries are
            // sent.
            builder.headers(headerBuilder.build());
        }
        return builder.method(method, body).build();
    }
}
