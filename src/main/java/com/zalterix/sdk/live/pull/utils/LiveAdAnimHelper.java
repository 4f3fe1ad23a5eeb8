/*
 * Holds the player frame and the ad layout and animates both with one 300 ms AnimatorSet per
 * transition. The portrait and landscape entry methods differ only in the pivot the player shrinks
 * toward, and both exit methods run the same reverse animation. Exiting leaves the ad page visible
 * at zero alpha, so clearAdContent has to follow to hide and empty it and reset the scale.
 */
package com.zalterix.sdk.live.pull.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalterix.sdk.live.pull.ui.widget.LiveAdLayout;

/**
 * Moves the live screen into and out of ad mode: the player shrinks to a corner window (top right
 * in portrait, left in landscape) and the ad page fades in beside it; leaving reverses it.
 */
public class LiveAdAnimHelper {
    private static final long ANIM_MS = 300L;
    /**
     * The player shrinks to 40% of its size, for example from 1080 by 608 px down to 432 by about
     * 243 px.
     */
    private static final float SMALL_SCALE = 0.4f;

    private final Activity activity;
    private final ViewGroup playerRoot;
    private final ViewGroup playerFrame;
    private final LiveAdLayout adContentLayout;

    public LiveAdAnimHelper(Activity activity, ViewGroup playerRoot, ViewGroup playerFrame, LiveAdLayout adContentLayout) {
        this.activity = activity;
        this.playerRoot = playerRoot;
        this.playerFrame = playerFrame;
        this.adContentLayout = adContentLayout;
    }

    public void portraitToAdMode(Animator.AnimatorListener listener) {
        toAdMode(1f, 0f, listener);
    }

    public void landscapeToAdMode(Animator.AnimatorListener listener) {
        toAdMode(0f, 0.5f, listener);
    }

    public void portraitExitAdMode(Animator.AnimatorListener listener) {
        exitAdMode(listener);
    }

    public void landscapeExitAdMode(Animator.AnimatorListener listener) {
        exitAdMode(listener);
    }

    /** pivots: where the small player sits, as parts of the player's width and height. */
    private void toAdMode(float pivotX, float pivotY, Animator.AnimatorListener listener) {
        // Pivots are taken from the current size, so the frame must already be laid out; in
        // portrait, (1, 0) on a 1080 px wide frame fixes the point at x 1080, y 0, the top right
        // corner.
        playerFrame.setPivotX(playerFrame.getWidth() * pivotX);
        playerFrame.setPivotY(playerFrame.getHeight() * pivotY);
        // The page is made fully transparent before it becomes visible, so it fades in without a
        // flash at full alpha.
        adContentLayout.setAlpha(0f);
        adContentLayout.setVisibility(View.VISIBLE);
        // Raises the ad page above its siblings in its parent so the fade is not hidden behind
        // them.
        adContentLayout.bringToFront();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(playerFrame, View.SCALE_X, 1f, SMALL_SCALE),
                ObjectAnimator.ofFloat(playerFrame, View.SCALE_Y, 1f, SMALL_SCALE),
                ObjectAnimator.ofFloat(adContentLayout, View.ALPHA, 0f, 1f));
        start(set, listener);
    }

    private void exitAdMode(Animator.AnimatorListener listener) {
        AnimatorSet set = new AnimatorSet();
        // Starting values are read now, so an exit during an unfinished entry reverses from where
        // the entry stopped instead of jumping to 0.4.
        set.playTogether(ObjectAnimator.ofFloat(playerFrame, View.SCALE_X, playerFrame.getScaleX(), 1f),
                ObjectAnimator.ofFloat(playerFrame, View.SCALE_Y, playerFrame.getScaleY(), 1f),
                ObjectAnimator.ofFloat(adContentLayout, View.ALPHA, adContentLayout.getAlpha(), 0f));
        start(set, listener);
    }

    private void start(AnimatorSet set, Animator.AnimatorListener listener) {
        set.setDuration(ANIM_MS);
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }

    /** Ad mode is over: the page is emptied and hidden, the player full size again. */
    public void clearAdContent() {
        adContentLayout.clearAdUrl();
        adContentLayout.setVisibility(View.GONE);
        playerFrame.setScaleX(1f);
        playerFrame.setScaleY(1f);
        // Setting the scale changes only how the frame is drawn, so the root is asked to lay out
        // again once the frame is back to full size.
        playerRoot.requestLayout();
    }
}
