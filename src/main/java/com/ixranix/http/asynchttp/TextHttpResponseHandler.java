/*
 * Gives every request callback an empty default body and carries an optional relogin listener that
 * the caller sets and reads back.
 */
package com.ixranix.http.asynchttp;

import com.zalterix.sdk.http.model.HttpInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Callbacks of one HttpUtil request; override the ones wanted, the others do nothing. HttpUtil
 * delivers a JSON object body to onSuccessJSONObject, a JSON array to onSuccessJSONArray, other
 * text to onSuccess, and any other status (or no network, HttpUtil.NO_NETWORK) to onFailure.
 */
public class TextHttpResponseHandler {
    /**
     * Null until it is set; nothing in this class calls it.
     */
    private ReloginListener reloginListener;

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onProgress(double progress, double total) {
    }

    public void onSuccess(int statusCode, HttpInfo info, String responseString) {
    }

    public void onSuccessJSONObject(int statusCode, JSONObject response) {
    }

    /**
     * There are two JSON-object hooks, and only this one also receives the HttpInfo of the call;
     * the caller decides which one runs.
     */
    public void onSuccessJSONObject(int statusCode, HttpInfo info, JSONObject response) {
    }

    public void onSuccessJSONArray(int statusCode, JSONArray response) {
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
    }

    public void setReloginListener(ReloginListener reloginListener) {
        this.reloginListener = reloginListener;
    }

    public ReloginListener getReloginListener() {
        return reloginListener;
    }
}
