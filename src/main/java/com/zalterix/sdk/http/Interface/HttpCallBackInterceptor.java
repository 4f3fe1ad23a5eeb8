/*
 * A base class with empty hooks. OKHttpUtil holds one as its interceptor and passes it to each
 * request's callback, so installing a subclass with setCallBackInterceptor lets it see requests
 * built after that point.
 */
package com.zalterix.sdk.http.Interface;

import android.content.Context;

import com.zalterix.sdk.http.model.HttpInfo;

import java.util.Map;

/**
 * Sees every request and answer of the HTTP layer, for logging. The hooks do nothing unless
 * overridden.
 */
public class HttpCallBackInterceptor {

    /**
     * A request went out or an answer came in.
     *
     * @param sendOrReceive the status code of an answer, 0 for a request
     */
    public void ReQuestMessage(String url, Map headerMap, String paramsEntity, int sendOrReceive, String message) {
    }

    public void SuccessMessage(Context context, int statusCode, HttpInfo info, String responseString, String extra) {
    }

    public void FailureMessage(Context context, int statusCode, HttpInfo info, String responseString, Throwable throwable) {
    }
}
