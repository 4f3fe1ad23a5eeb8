package com.zalterix.sparring.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stateless factories: each call returns a new, unstarted set, and the caller starts, cancels and
 * keeps it.
 */
public class SparringAnimationV2 {

    /**
     * 入场动画，带回弹插值
     */
    public static AnimatorSet getEnterCardAnimation(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator tooltipAnimaY = ObjectAnimator.ofFloat(view, "translationY", -130f, 0f);
        ObjectAnimator tooltipAnimaX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f);
        ObjectAnimator tooltipAnimaX2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1.0f);
        animatorSet.play(tooltipAnimaY).with(tooltipAnimaX).with(tooltipAnimaX2).with(alpha);
        // Spring with period 0.6 overshoots: at t = 0.3 the interpolated fraction is 1.125, so the
        // card passes its rest position before settling.
        animatorSet.setInterpolator(new SpringInterpolator(0.6f));
        animatorSet.setDuration(1800);
        return animatorSet;
    }

    /**
     * 离场动画
     */
    public static AnimatorSet getExitCardAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator tooltipAnimaY = ObjectAnimator.ofFloat(view, "translationY", 0f, -130f);
        ObjectAnimator tooltipAnimaX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f);
        ObjectAnimator tooltipAnimaX2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        animatorSet.play(tooltipAnimaY).with(tooltipAnimaX).with(tooltipAnimaX2).with(alpha);
        // No interpolator is set, so the child animators keep their default
        // AccelerateDecelerateInterpolator.
        animatorSet.setDuration(500);
        return animatorSet;
    }

    /**
     * 用于各种通用的渐隐，渐显
     */
    public static AnimatorSet getAlphaVisiableAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Tracks that stay at 0 and 1 put back any translation or scale left by the card
        // animations while alpha changes.
        ObjectAnimator tooltipAnimaY = ObjectAnimator.ofFloat(view, "translationY", 0f, 0f);
        ObjectAnimator tooltipAnimaX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1f);
        ObjectAnimator tooltipAnimaX2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f);
        animatorSet.play(tooltipAnimaY).with(tooltipAnimaX).with(alpha).with(tooltipAnimaX2);
        // Durations here are fixed at 500 ms, unlike SparringAnimation, where the caller passes
        // them in.
        animatorSet.setDuration(500);
        return animatorSet;
    }

    public static AnimatorSet getAlphaGoneAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator tooltipAnimaY = ObjectAnimator.ofFloat(view, "translationY", 0f, 0f);
        ObjectAnimator tooltipAnimaX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1f);
        ObjectAnimator tooltipAnimaX2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f);
        animatorSet.play(tooltipAnimaY).with(tooltipAnimaX).with(alpha).with(tooltipAnimaX2);
        animatorSet.setDuration(500);
        return animatorSet;
    }

    /**
     * 纵向展开并渐显
     */
    public static AnimatorSet getExpandAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator tooltipAnimaY = ObjectAnimator.ofFloat(view, "translationY", 0f, 0f);
        ObjectAnimator tooltipAnimaX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1f);
        // scaleY grows about the view's pivot, by default its centre, so the view opens outward
        // from the middle.
        ObjectAnimator tooltipAnimaX2 = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f);
        animatorSet.play(tooltipAnimaY).with(tooltipAnimaX).with(alpha).with(tooltipAnimaX2);
        animatorSet.setDuration(500);
        return animatorSet;
    }
}
