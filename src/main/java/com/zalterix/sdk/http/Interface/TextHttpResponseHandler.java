/*
 * Every method here is empty or forwards to another, so a subclass overrides only the variants it
 * needs. OKHttpUtil and HttpLibUtils call the four-argument forms through runOnMain, and the other
 * forms are reached through those.
 */
package com.zalterix.sdk.http.Interface;

import com.zalterix.sdk.http.model.HttpInfo;

import org.json.JSONObject;

/**
 * Callback of a text request. Calls come on the main thread: onStart, then onSuccess or
 * onFailure, then onFinish. The four-argument onSuccess hands on to the three-argument one and,
 * where the body is a JSON object, to onSuccessJSONObject.
 */
public class TextHttpResponseHandler {

    public void onStart() {
    }

    public void onFinish() {
    }

    /**
     * @param extra the response headers as text
     */
    public void onSuccess(int statusCode, HttpInfo info, String responseString, String extra) {
        // Both shorter forms are called, in this order, so a subclass that overrides both hears
        // the same answer twice.
        onSuccess(statusCode, info, responseString);
        onSuccess(statusCode, responseString, extra);
        // Only a body that starts with '{' after trimming is parsed. A JSON array or plain text
        // skips onSuccessJSONObject, and a body such as "{bad" fails to parse and is skipped
        // without a callback.
        if (responseString != null && responseString.trim().startsWith("{")) {
            try {
                onSuccessJSONObject(statusCode, new JSONObject(responseString));
            } catch (Exception e) {
                // not a JSON object
            }
        }
    }

    public void onSuccess(int statusCode, HttpInfo info, String responseString) {
    }

    /** The body and the response headers as text, without the request's details. */
    public void onSuccess(int statusCode, String responseString, String extra) {
    }

    public void onSuccessJSONObject(int statusCode, JSONObject response) {
    }

    public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
        // Only the three-argument form is reached, so the request details in info are dropped.
        onFailure(statusCode, responseString, throwable);
    }

    /** The failure without the request's details. */
    public void onFailure(int statusCode, String responseString, Throwable throwable) {
    }

    public void onProgress(double current, double total) {
    }
}
