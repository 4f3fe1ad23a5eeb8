/*
 * Builder that collects duration, repeat count, pivot, interpolator and listeners, then applies
 * them all at once in playOn to the AnimatorSet a BaseViewAnimator fills. playOn sets the pivot,
 * lets the animator prepare the target, configures and starts the set, and returns an
 * AnimationManager over that same set for checking or cancelling.
 */
package com.zalterix.sdk.live.pull.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.animation.Animator.AnimatorListener;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a view animation with the chosen duration, repeat count, pivot, interpolator and
 * listeners: new AnimationComposer(animator).duration(..)...playOn(view). A pivot of
 * Float.MAX_VALUE keeps the view's own pivot.
 */
public class AnimationComposer {
    private final BaseViewAnimator animator;
    /**
     * Milliseconds, applied to every child through the set; 1000 unless changed.
     */
    private long duration = 1000;
    private int repeatCount = 0;
    private float pivotX = Float.MAX_VALUE;
    private float pivotY = Float.MAX_VALUE;
    private Interpolator interpolator;
    private final List<AnimatorListener> listeners = new ArrayList<>();

    public AnimationComposer(BaseViewAnimator animator) {
        this.animator = animator;
    }

    public AnimationComposer duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** How many times the animation plays again after the first time. */
    public AnimationComposer repeat(int times) {
        // Example: repeat(2) plays three times. Each child ValueAnimator repeats on its own,
        // because an AnimatorSet has no repeat count.
        this.repeatCount = times;
        return this;
    }

    public AnimationComposer pivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        return this;
    }

    public AnimationComposer interpolate(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public AnimationComposer withListener(AnimatorListener listener) {
        listeners.add(listener);
        return this;
    }

    public AnimationManager playOn(View target) {
        // The pivot is set before the set starts, so scaling or rotating children turn around it.
        if (pivotX != Float.MAX_VALUE) {
            target.setPivotX(pivotX);
        }
        if (pivotY != Float.MAX_VALUE) {
            target.setPivotY(pivotY);
        }
        animator.prepare(target);
        AnimatorSet set = animator.getAnimatorAgent();
        // The set's duration overrides the durations the animator gave its children.
        set.setDuration(duration);
        for (Animator child : set.getChildAnimations()) {
            if (child instanceof ValueAnimator) {
                ((ValueAnimator) child).setRepeatCount(repeatCount);
            }
        }
        // Without an interpolator, the children keep their own.
        if (interpolator != null) {
            set.setInterpolator(interpolator);
        }
        for (AnimatorListener listener : listeners) {
            set.addListener(listener);
        }
        set.start();
        return new AnimationManager(set);
    }

    /** The animation playing: whether it still runs, and stopping it. */
    public static class AnimationManager {
        private final AnimatorSet set;

        AnimationManager(AnimatorSet set) {
            this.set = set;
        }

        public boolean isRunning() {
            return set.isRunning();
        }

        public void stop() {
            // Cancelling makes the set call its listeners' onAnimationCancel and then
            // onAnimationEnd.
            set.cancel();
        }
    }
}
