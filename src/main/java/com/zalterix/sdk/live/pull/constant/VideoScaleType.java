/*
 * Holds the three scale choices as int constants and turns one into a LivePlayerView mode; the
 * private constructor keeps the class from being instantiated.
 */
package com.zalterix.sdk.live.pull.constant;

import com.zalterix.sdk.live.player.view.LivePlayerView;

/**
 * How the live picture fills the player, as the host app chooses it in LivePullOptions: FIT shows
 * it whole, FILL covers the player (cropped), AUTO fills for a portrait push and fits a landscape
 * one.
 */
public class VideoScaleType {
    public static final int AUTO = 0;
    public static final int FIT = 1;
    public static final int FILL = 2;

    private VideoScaleType() {
    }

    /** The player's scale mode for the chosen type and the push orientation. */
    public static int getBDVideoMode(int videoScaleType, boolean isPushPortrait) {
        switch (videoScaleType) {
            case FIT:
                return LivePlayerView.SCALE_MODE_FIT;
            case FILL:
                return LivePlayerView.SCALE_MODE_FILL;
            // Any value other than FIT or FILL, AUTO included, lands here: a portrait push gets
            // FILL and a landscape one gets FIT.
            default:
                return isPushPortrait ? LivePlayerView.SCALE_MODE_FILL : LivePlayerView.SCALE_MODE_FIT;
        }
    }
}
