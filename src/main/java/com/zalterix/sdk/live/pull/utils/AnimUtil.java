/*
 * Holds only static animator factories. createAdScaleAnimator returns a set that has not started,
 * so the caller can add listeners and then start it.
 */
package com.zalterix.sdk.live.pull.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small animations of the live screen.
 */
public class AnimUtil {
    private static final float AD_SCALE = 1.2f;

    private AnimUtil() {
    }

    /** The ad icon grows a little and back, over the duration, as it is tapped. */
    public static Animator createAdScaleAnimator(View view, int duration) {
        AnimatorSet set = new AnimatorSet();
        // The three values are spaced evenly, so with a 400 ms duration the icon reaches 1.2 times
        // its size at 200 ms and is back to 1 at 400 ms.
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, AD_SCALE, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, AD_SCALE, 1f));
        set.setDuration(duration);
        return set;
    }
}
