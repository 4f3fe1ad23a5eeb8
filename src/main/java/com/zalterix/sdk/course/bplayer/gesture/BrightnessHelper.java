/*
 * Reads and writes the screen brightness through the system settings store. getBrightness reads
 * the level, setSystemBrightness clamps and writes it, and offAutoBrightness switches the mode to
 * manual. Both writers need permission to write system settings; without it they catch the
 * SecurityException, so callers never see it thrown.
 */
package com.zalterix.sdk.course.bplayer.gesture;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * Reads and sets the system screen brightness (0 to 255).
 */
public class BrightnessHelper {
    private static final int MAX_BRIGHTNESS = 255;
    private final ContentResolver resolver;

    public BrightnessHelper(Context context) {
        resolver = context.getContentResolver();
    }

    public int getBrightness() {
        // When the setting is absent, the default is 255 / 2 = 127 by integer division, the middle
        // of the range.
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS / 2);
    }

    public int getMaxBrightness() {
        return MAX_BRIGHTNESS;
    }

    /** Clamps to 0..255 and writes it; false when the app may not write settings. */
    public boolean setSystemBrightness(int brightness) {
        // Clamping example: 300 becomes 255 and -5 becomes 0, so an overshooting drag still writes
        // a valid level.
        int value = Math.max(0, Math.min(MAX_BRIGHTNESS, brightness));
        try {
            return Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, value);
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Turns off automatic brightness so that a set value holds. */
    public void offAutoBrightness() {
        try {
            Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (SecurityException e) {
            // not allowed to write settings: brightness stays automatic
        }
    }
}
