/*
 * A mutable holder passed to handlers and interceptors along with an answer. OKHttpUtil builds one
 * with only address and status for cached answers and rejected addresses, and marks cached ones
 * with fromCache. The other fields stay null or false unless they are set.
 */
package com.zalterix.sdk.http.model;

import java.util.Map;

/**
 * What is known of one request and its answer: address, status, headers and a free label.
 */
public class HttpInfo {

    private String url;
    /**
     * Status is 0 when no server answered, as for a rejected address or a missing cached answer.
     */
    private int status;
    private okhttp3.Headers headers;
    private String requestBody;
    private Map<String, String> requestHeaders;
    private String label;
    private boolean fromCache;

    public HttpInfo() {
    }

    public HttpInfo(String url, int status) {
        this.url = url;
        this.status = status;
    }

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    /** The response headers; get(name) gives one of them, toString() all, one "name: value" a line. */
    public okhttp3.Headers getHeaders() { return headers; }
    public void setHeaders(okhttp3.Headers headers) { this.headers = headers; }
    public String getRequestBody() { return requestBody; }
    public void setRequestBody(String requestBody) { this.requestBody = requestBody; }
    public Map<String, String> getRequestHeaders() { return requestHeaders; }
    public void setRequestHeaders(Map<String, String> requestHeaders) { this.requestHeaders = requestHeaders; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public boolean isFromCache() { return fromCache; }
    public void setFromCache(boolean fromCache) { this.fromCache = fromCache; }

    @Override
    public String toString() {
        // Only address, status and label are included, so printing it leaves out headers and
        // bodies.
        return "HttpInfo{url=" + url + ", status=" + status + ", label=" + label + "}";
    }
}
