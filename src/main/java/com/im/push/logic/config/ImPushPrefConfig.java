/*
 * Holds the preference keys that the push notification code uses for the small and large icon
 * resource IDs and the sound and vibrate switches.
 */
package com.im.push.logic.config;

import android.content.Context;

import io.bravitra.starfish.logic.config.PrefConfig;

public class ImPushPrefConfig extends PrefConfig {

    public static final String NOTIFICATION_SMALL_ICON = "notification_small_icon";
    public static final String NOTIFICATION_LARGE_ICON = "notification_large_icon";
    public static final String PLAY_SOUND = "play_sound";
    public static final String PLAY_VIBRATE = "play_vibrate";

    public ImPushPrefConfig(Context context) {
        super(context);
    }
}
