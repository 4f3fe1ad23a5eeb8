/*
 * Keeps the last degree value an orientation listener reported between start and stop. Separately,
 * it judges landscape from an activity's requested or current orientation.
 */
package com.zalterix.sdk.course.bplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * Follows the device's orientation sensor while the player runs (start/stop), and tells whether an
 * activity is in landscape (full screen).
 */
public class ScreenSwitchUtils {
    private final Context context;
    private OrientationEventListener listener;
    /**
     * Starts at -1, the value OrientationEventListener uses for an unknown orientation, and keeps
     * the last reading after stop.
     */
    private int orientation = -1;

    public ScreenSwitchUtils(Context context) {
        this.context = context;
    }

    public void start(Context activityContext) {
        // Stopping first means a second start leaves no older listener enabled.
        stop();
        listener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                orientation = degrees;
            }
        };
        // On a device without a usable sensor the listener is never enabled, and the orientation
        // stays at its last value.
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    public void stop() {
        if (listener != null) {
            listener.disable();
            listener = null;
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public static boolean isFullScreen(Activity activity) {
        int requested = activity.getRequestedOrientation();
        // Also true when the configuration is landscape with no landscape lock requested, as when
        // the sensor turned the screen.
        return requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                || activity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }
}
