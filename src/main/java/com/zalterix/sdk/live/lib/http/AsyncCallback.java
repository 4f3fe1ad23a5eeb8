/*
 * Base class for request callbacks. onStart and onFinish are empty by default, so a subclass
 * overrides them only when it needs them, while onSuccess and onFailure must be written.
 */
package com.zalterix.sdk.live.lib.http;

/**
 * Result of a live-server request, on the main thread: onStart before it is sent, then onSuccess
 * with the body of a 2xx answer or onFailure with the status (LiveHttpClient.NO_ANSWER, -1000, when no answer came) and body,
 * then onFinish.
 */
public abstract class AsyncCallback {
    public void onStart() {
    }

    public abstract void onSuccess(String responseString);

    public abstract void onFailure(int statusCode, String responseString);

    public void onFinish() {
    }
}
