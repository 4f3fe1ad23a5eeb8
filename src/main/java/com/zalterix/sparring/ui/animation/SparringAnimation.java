package com.zalterix.sparring.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * 简单的属性动画实现
 */
public class SparringAnimation {
    private AnimatorSet asCard;
    private AnimatorSet animatorSetAlpha;

    /**
     * Period factor 0.6: the motion overshoots and settles, so values pass beyond their end points
     * mid-animation.
     */
    private SpringInterpolator interpolator = new SpringInterpolator(0.6f);

    public void enterCardAnimation(final View view) {
        asCard = new AnimatorSet();
        // Values are in pixels: the card drops 130 px into place while its scale dips to 0.8 and
        // returns to 1.
        ObjectAnimator tooltipAnimaY = ObjectAnimator.ofFloat(view, "translationY", -130f, 0f);
        ObjectAnimator tooltipAnimaX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f, 1f);
        ObjectAnimator tooltipAnimaX2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1.0f);
        asCard.play(tooltipAnimaY).with(tooltipAnimaX).with(tooltipAnimaX2).with(alpha);
        asCard.setDuration(1800);
        // With the spring, translationY reaches 16.25 px below rest at t = 0.3 (-130 + 130 ×
        // 1.125) before settling at 0.
        asCard.setInterpolator(interpolator);
        if (asCard.isRunning()) {
            asCard.cancel();
        }
        asCard.start();
    }

    public void exitCardAnimation(View view) {
        // Stops any running card set and builds a fresh one for the exit motion.
        if (asCard != null) {
            asCard.cancel();
        }
        asCard = new AnimatorSet();
        ObjectAnimator tooltipAnimaY = ObjectAnimator.ofFloat(view, "translationY", 0f, -130f);
        ObjectAnimator tooltipAnimaX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f);
        ObjectAnimator tooltipAnimaX2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        asCard.play(tooltipAnimaY).with(tooltipAnimaX).with(tooltipAnimaX2).with(alpha);
        asCard.setDuration(500);
        asCard.setInterpolator(new DecelerateInterpolator(2));
        if (asCard.isRunning()) {
            asCard.cancel();
        }
        asCard.start();
    }

    /**
     * 用于各种通用的渐隐，渐显
     */
    public void alphaVisiableAnimation(View view, long duration) {
        // Fade in and fade out share one field, so whichever of the two is running is stopped
        // before a fresh set is built.
        if (animatorSetAlpha != null) {
            animatorSetAlpha.cancel();
        }
        animatorSetAlpha = new AnimatorSet();
        // The translation and scale tracks hold at rest values, so any offset left by the card
        // animations is reset while the view fades.
        ObjectAnimator tooltipAnimaY = ObjectAnimator.ofFloat(view, "translationY", 0f, 0f);
        ObjectAnimator tooltipAnimaX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1f);
        ObjectAnimator tooltipAnimaX2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f);
        animatorSetAlpha.play(tooltipAnimaY).with(tooltipAnimaX).with(alpha).with(tooltipAnimaX2);
        animatorSetAlpha.setDuration(duration);
        if (animatorSetAlpha.isRunning()) {
            animatorSetAlpha.cancel();
        }
        animatorSetAlpha.start();
    }

    public void alphaGoneAnimation(View view, long duration) {
        if (animatorSetAlpha != null) {
            animatorSetAlpha.cancel();
        }
        animatorSetAlpha = new AnimatorSet();
        ObjectAnimator tooltipAnimaY = ObjectAnimator.ofFloat(view, "translationY", 0f, 0f);
        ObjectAnimator tooltipAnimaX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1f);
        ObjectAnimator tooltipAnimaX2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1f);
        // The view ends at alpha 0 but keeps its visibility and layout space.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f);
        animatorSetAlpha.play(tooltipAnimaY).with(tooltipAnimaX).with(alpha).with(tooltipAnimaX2);
        animatorSetAlpha.setDuration(duration);
        if (animatorSetAlpha.isRunning()) {
            animatorSetAlpha.cancel();
        }
        animatorSetAlpha.start();
    }
}
