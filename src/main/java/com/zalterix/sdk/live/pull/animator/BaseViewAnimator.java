/*
 * Each instance owns one AnimatorSet for its whole life; prepare adds to it, and AnimationComposer
 * configures and starts that same set.
 */
package com.zalterix.sdk.live.pull.animator;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * One kind of view animation (a bounce, a fade, ...): prepare fills the set with the animators of
 * the target view.
 */
public abstract class BaseViewAnimator {
    private final AnimatorSet animatorSet = new AnimatorSet();

    protected abstract void prepare(View target);

    public AnimatorSet getAnimatorAgent() {
        return animatorSet;
    }
}
