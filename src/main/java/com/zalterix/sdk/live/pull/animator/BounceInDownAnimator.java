/*
 * prepare computes a start offset from the target's position and plays a fade and a four-step
 * vertical slide together on the shared set.
 */
package com.zalterix.sdk.live.pull.animator;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * The view drops in from above its place, fading in, and bounces before it settles.
 */
public class BounceInDownAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        // Example: top 200 and height 100 give -300, so the view starts just above its parent's
        // top edge. It then overshoots 30 down, rises to -10 and settles at 0, and it is fully
        // opaque after the first third.
        float from = -(target.getTop() + target.getHeight());
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(target, "translationY", from, 30, -10, 0));
    }
}
