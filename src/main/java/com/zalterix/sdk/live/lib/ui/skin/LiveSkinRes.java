/*
 * Holds two colour resource ids in public static fields that start at the library's own ids. init
 * replaces each one with the id that the app's resources give for the same name, when such a
 * colour exists.
 */
package com.zalterix.sdk.live.lib.ui.skin;

import android.content.Context;

import com.zalterix.sdk.live.lib.R;

/**
 * The colour resources of the live screens that a skin may replace (read through
 * SkinCompatResources). init looks them up by name in the host's package, so a host that defines
 * its own colours of these names gets them; otherwise the library's defaults stay.
 */
public class LiveSkinRes {
    private static final String ENABLE_COLOR_NAME = "live_skin_button_bg_enable_color";
    private static final String DISABLE_COLOR_NAME = "live_skin_button_bg_disable_color";

    /**
     * Left non-final so init can swap the id; code that reads the field before init gets the
     * library's id.
     */
    public static int SKIN_BUTTON_BG_ENABLE_COLOR = R.color.live_skin_button_bg_enable_color;
    public static int SKIN_BUTTON_BG_DISABLE_COLOR = R.color.live_skin_button_bg_disable_color;

    private LiveSkinRes() {
    }

    public static void init(Context context) {
        SKIN_BUTTON_BG_ENABLE_COLOR = find(context, ENABLE_COLOR_NAME, SKIN_BUTTON_BG_ENABLE_COLOR);
        SKIN_BUTTON_BG_DISABLE_COLOR = find(context, DISABLE_COLOR_NAME, SKIN_BUTTON_BG_DISABLE_COLOR);
    }

    private static int find(Context context, String name, int fallback) {
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        // getIdentifier returns 0 when no colour of that name exists, so the current id stays.
        return id != 0 ? id : fallback;
    }
}
