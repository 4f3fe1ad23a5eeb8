/*
 * Neither method carries a result or a failure reason.
 */
package com.zalterix.sdk.meeting.listener;

/**
 * Answer of a step that may fail (a permission request, starting the meeting SDK).
 */
public interface CommonInitListener {
    void onSuccess();

    void onFailure();
}
