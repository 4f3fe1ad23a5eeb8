/*
 * A single callback; the live screen's activity is handed over as its only argument.
 */
package com.zalterix.sdk.live.pull;

import android.app.Activity;

/**
 * Told when the same user enters the live class on another client; the activity is the live
 * screen that is being left.
 */
public interface OtherClientEnterLiveListener {
    void onOtherClientEnter(Activity activity);
}
