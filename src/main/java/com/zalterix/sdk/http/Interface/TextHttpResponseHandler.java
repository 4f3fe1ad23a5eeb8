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
        onSuccess(statusCode, info, responseString);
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

    public void onSuccessJSONObject(int statusCode, JSONObject response) {
    }

    public void onFailure(int statusCode, HttpInfo info, String responseString, Throwable throwable) {
    }

    public void onProgress(double current, double total) {
    }
}
