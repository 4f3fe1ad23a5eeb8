/*
 * Callback for the play-model request: onSuccess carries the status code, request info, raw
 * response text and parsed NewModelPrase; onFailure carries the status, info, message and error.
 */
package com.zalterix.sdk.course.lib;

import com.zalterix.sdk.course.lib.bean.NewModelPrase;
import com.zalterix.sdk.http.model.HttpInfo;

/**
 * Answer of HttpAPI.getNewPlayModel: the play model of a course file, or the failure.
 */
public interface OnNewModelCallBack {
    void onSuccess(int statusCode, HttpInfo info, String responseString, NewModelPrase prase);

    void onFailure(int statusCode, HttpInfo info, String message, Throwable ex);

    void onFinish();
}
