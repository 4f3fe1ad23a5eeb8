/*
 * Carries one page-to-app call. The short form, built by the bridge and by parsed addresses, holds
 * host, param and callbackId. The full form adds method and the page's success and failure
 * callback names. ProtocolDispatcher turns host into a handler name through getMethodName and
 * answers with callbackId and param. Every field is a String, so a whole model serializes.
 */
package com.zalterix.sdk.webview.model;

import java.io.Serializable;

/**
 * One call from a page to the app: the host names the function ("biz.util.open"), param is its
 * JSON text, and callbackId names the page's callback for the answer.
 */
public class ProtocolModel implements Serializable {

    private String host;
    private String param;
    private String callbackId;
    /** The full form's method name and the page's success and failure callbacks. */
    private String method;
    private String onSuccess;
    private String onFail;

    /**
     * Every field stays null until set.
     */
    public ProtocolModel() {
    }

    public ProtocolModel(String host, String param, String callbackId) {
        this.host = host;
        this.param = param;
        this.callbackId = callbackId;
    }

    /** The full form, as a screen builds a call itself (the download button hands on its course this way). */
    public ProtocolModel(String host, String method, String param, String callbackId, String onSuccess, String onFail) {
        // Chains to the short form so the three shared fields are set the same way.
        this(host, param, callbackId);
        this.method = method;
        this.onSuccess = onSuccess;
        this.onFail = onFail;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    /** The name of the handling method: the host with '.' as '_' ("biz_util_open"). */
    public String getMethodName() {
        return host == null ? "" : host.trim().replace('.', '_').toLowerCase(java.util.Locale.US);
    }

    @Override
    public String toString() {
        // The full-form fields appear only when method is set, so short-form calls print just
        // three fields.
        return "ProtocolModel{host=" + host + ", param=" + param + ", callbackId=" + callbackId
                + (method == null ? "" : ", method=" + method + ", onSuccess=" + onSuccess + ", onFail=" + onFail) + "}";
    }
}
