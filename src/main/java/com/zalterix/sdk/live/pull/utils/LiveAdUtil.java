/*
 * A single static helper: it hides the ad icon when there is no image address, and otherwise
 * starts a Glide load into the icon and sets its visibility from show.
 */
package com.zalterix.sdk.live.pull.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The advertisement icon over the player.
 */
public class LiveAdUtil {
    private LiveAdUtil() {
    }

    /** Loads the ad's picture into the icon, shown now when show is true; no picture, no icon. */
    public static void displayAdImage(ImageView adView, String imageUrl, boolean show) {
        if (TextUtils.isEmpty(imageUrl)) {
            adView.setVisibility(View.GONE);
            return;
        }
        Glide.with(adView.getContext()).load(imageUrl).into(adView);
        // Glide loads asynchronously, so the icon may become visible before the picture arrives.
        adView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
