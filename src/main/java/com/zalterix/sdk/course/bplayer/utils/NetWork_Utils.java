/*
 * A single static flag starts true and only updateShowNetwork clears it; nothing stores it, so it
 * is true again each time the process starts.
 */
package com.zalterix.sdk.course.bplayer.utils;

/**
 * Whether the mobile-data prompt is still to be shown: once the user has agreed to play on mobile
 * data, it is not shown again while the app runs.
 */
public class NetWork_Utils {
    private static boolean showNetwork = true;

    public static boolean needShowNetwork() {
        return showNetwork;
    }

    /** The user agreed to play on mobile data. */
    public static void updateShowNetwork() {
        showNetwork = false;
    }
}
