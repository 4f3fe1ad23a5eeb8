/*
 * Watches the raw sensor angle through one OrientationEventListener, made on the first start and
 * reused afterwards, and requests a landscape orientation on the activity held in a field. start
 * sets or replaces that activity and enables the listener when the sensor can report angles. stop
 * disables it and drops the activity, after which callbacks are ignored.
 */
package com.zalterix.sdk.xuanke.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Follows the device's rotation while a video plays full screen: turning the device to
 * landscape or back turns the screen with it. start() begins following, stop() ends it.
 */
public class ScreenSwitchUtils {

    private final Context context;
    private OrientationEventListener listener;
    private Activity activity;

    public ScreenSwitchUtils(Context context) {
        // The application context is preferred, so the listener does not hold the screen that made
        // this object.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void start(Activity activity) {
        this.activity = activity;
        if (listener == null) {
            listener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    if (orientation == ORIENTATION_UNKNOWN || ScreenSwitchUtils.this.activity == null) {
                        return;
                    }
                    // Only two bands act: 75 requests reverse landscape and 270 requests
                    // landscape. Angles such as 0, 130 or 180 change nothing, so the last request
                    // stays in force.
                    if ((orientation > 60 && orientation < 120)) {
                        ScreenSwitchUtils.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    } else if (orientation > 240 && orientation < 300) {
                        ScreenSwitchUtils.this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            };
        }
        // On a device without a usable sensor the listener stays off, and start only stores the
        // activity.
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void stop() {
        if (listener != null) {
            listener.disable();
        }
        activity = null;
    }
}
