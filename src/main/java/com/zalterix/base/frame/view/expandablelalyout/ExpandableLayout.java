/*
 * Moves a fraction between 0 and 1 and scales the measured height by it, so the frame shows only
 * that share of its children's natural height. setExpanded chooses the target and either jumps
 * there through setExpansion or runs a ValueAnimator that calls setExpansion on every frame.
 * setExpansion is the one place where the fraction, the state, the visibility and the listener
 * call change together.
 */
package com.zalterix.base.frame.view.expandablelalyout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * A frame that shows its content fully (expanded) or not at all (collapsed), and can slide
 * between the two. Listeners hear the fraction shown (0 to 1) and the state on every step.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private static final int DURATION_MS = 300;

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private float expansion;
    private int state = COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * A layout still sliding open already counts as expanded, so toggle during an opening turns it
     * into a collapse.
     */
    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public int getState() {
        return state;
    }

    public float getExpansion() {
        return expansion;
    }

    public void toggle() {
        if (isExpanded()) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand, boolean animate) {
        // Nothing is done only when the layout is already at the target end. A layout midway
        // restarts the slide from its current fraction, so it never jumps back.
        if (expand == isExpanded() && (expand ? expansion == 1 : expansion == 0)) {
            return;
        }
        float target = expand ? 1 : 0;
        // Cancelling the running animation first keeps two animators from writing the fraction at
        // the same time.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animate) {
            animateTo(target);
        } else {
            setExpansion(target);
        }
    }

    private void animateTo(final float target) {
        // Starting from the current fraction lets a reversal in mid-slide go on smoothly.
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                // The state is set when the animation starts, so isExpanded shows the direction
                // before the first frame arrives.
                state = target == 0 ? COLLAPSING : EXPANDING;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled slide stays where it stopped, because the next animation starts from
                // there; only a finished one settles on the exact target.
                if (!canceled) {
                    setExpansion(target);
                }
            }
        });
        animator.start();
    }

    /** Shows the given fraction of the content at once. */
    public void setExpansion(float expansion) {
        // Setting the same fraction while at rest does nothing and calls no listener.
        if (this.expansion == expansion && (state == EXPANDED || state == COLLAPSED)) {
            return;
        }
        float delta = expansion - this.expansion;
        // The two ends fix the state. In between, the direction of change decides it, and an
        // unchanged fraction keeps the old state.
        if (expansion == 0) {
            state = COLLAPSED;
        } else if (expansion == 1) {
            state = EXPANDED;
        } else if (delta < 0) {
            state = COLLAPSING;
        } else if (delta > 0) {
            state = EXPANDING;
        }
        this.expansion = expansion;
        // At 0 the frame is GONE, so it takes no space and gets no touches.
        setVisibility(state == COLLAPSED ? GONE : VISIBLE);
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // The children are measured at full size, then the frame reports only the shown share:
        // 200px of content at 0.5 measures 100px.
        setMeasuredDimension(getMeasuredWidth(), Math.round(height * expansion));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the slide so it does not keep changing a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
