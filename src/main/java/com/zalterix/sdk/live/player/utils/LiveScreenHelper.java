/*
 * Switches the activity between a landscape full screen and a portrait small screen, either on
 * request or by following the sensor while the listener is enabled. The cached orientation is the
 * only record of the current mode, and only onViewConfigChanged changes it. The activity must
 * therefore forward its configuration changes there, or isPortrait, the sensor switching and
 * canPlayBack act on a stale value.
 */
package com.zalterix.sdk.live.player.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;
import android.view.WindowManager;

/**
 * The live screen's orientation: full screen is landscape, small screen is portrait. While
 * orientation changes are started, turning the phone switches between them; stopped, the screen
 * keeps the orientation it has.
 */
public class LiveScreenHelper {
    private final Activity activity;
    private final OrientationEventListener orientationListener;
    private int orientation;

    public LiveScreenHelper(Activity activity) {
        this.activity = activity;
        this.orientation = activity.getResources().getConfiguration().orientation;
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                if (degrees == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Readings near 90 and 270 count as landscape, and readings within 30 of 0 count
                // as portrait. Readings between these bands, such as 45, change nothing, so a
                // phone held near a border does not flip back and forth.
                boolean landscape = (degrees > 60 && degrees < 120) || (degrees > 240 && degrees < 300);
                boolean portrait = degrees < 30 || degrees > 330;
                // Example: 90 degrees while portrait goes full screen; 10 degrees while landscape
                // goes back to the small screen.
                if (landscape && isPortrait()) {
                    setFullScreen();
                } else if (portrait && !isPortrait()) {
                    quitFullScreen();
                }
            }
        };
    }

    public boolean isPortrait() {
        return orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setFullScreen() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Sensor landscape lets either landscape side be used.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    public void quitFullScreen() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void onStartChangeOrientation() {
        // Without a usable sensor the listener is never enabled, and only explicit calls change
        // the mode.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void onStopChangeOrientation() {
        orientationListener.disable();
    }

    public void onViewConfigChanged(Configuration newConfig) {
        orientation = newConfig.orientation;
    }

    /** Back leaves full screen first; only in small screen may it go further (false then). */
    public boolean canPlayBack() {
        if (!isPortrait()) {
            quitFullScreen();
            return false;
        }
        return true;
    }
}
