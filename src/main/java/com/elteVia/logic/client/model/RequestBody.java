/*
 * Everything about a request is fixed at construction except its headers. Headers start null and
 * are filled by setHeaders or addCustomHeaders before RESTClient sends the request. The shorter
 * constructors chain to the full one, filling in a null body and the JSON content type.
 */
package com.elteVia.logic.client.model;

import java.util.HashMap;
import java.util.Map;

/**
 * One REST call: mode (0 POST, 1 GET, 2 PUT, 3 DELETE, 4 PATCH), url, optional body and its
 * content type, headers, and the callback that hears the raw response text.
 */
public class RequestBody {

    public static final String DEFAULT_CONTENT_TYPE = "application/json; charset=UTF-8";

    private final int requestMode;
    private final String requestUrl;
    private final String content;
    private final String contentType;
    private final AsyncCallback asyncHttpHandler;
    private Map<String, String> headers;

    public RequestBody(int requestMode, String requestUrl, String content, String contentType, AsyncCallback asyncHttpHandler) {
        this.requestMode = requestMode;
        this.requestUrl = requestUrl;
        this.content = content;
        this.contentType = contentType;
        this.asyncHttpHandler = asyncHttpHandler;
    }

    public RequestBody(int requestMode, String requestUrl, String content, AsyncCallback asyncHttpHandler) {
        this(requestMode, requestUrl, content, DEFAULT_CONTENT_TYPE, asyncHttpHandler);
    }

    public RequestBody(int requestMode, String requestUrl, AsyncCallback asyncHttpHandler) {
        // A request without a body still carries DEFAULT_CONTENT_TYPE.
        this(requestMode, requestUrl, null, asyncHttpHandler);
    }

    public int getRequestMode() {
        return requestMode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    public AsyncCallback getAsyncHttpHandler() {
        return asyncHttpHandler;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        // Keeps the given map itself, so later addCustomHeaders calls put into the caller's map.
        this.headers = headers;
    }

    /** Adds one header (the server reads the user's token from header "511"). */
    public void addCustomHeaders(String key, String value) {
        if (headers == null) {
            // The map is created even when key or value is null and nothing is added, so
            // getHeaders is non-null after any call.
            headers = new HashMap<>();
        }
        // A null key or value is skipped silently and never stored.
        if (key != null && value != null) {
            headers.put(key, value);
        }
    }
}
