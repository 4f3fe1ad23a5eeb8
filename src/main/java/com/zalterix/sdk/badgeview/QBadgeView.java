/*
 * A red, rounded, white-text count badge that stacks itself over another view. bindTarget makes
 * sure the target sits in a FrameLayout, wrapping it in a new one at the same place in its parent
 * when needed, then adds the badge to that frame at badgeGravity. applyPosition sets that gravity
 * and turns the offset into a translation pointing inward from the chosen corner. setBadgeNumber
 * sets the text and visibility. The setters return the badge so calls chain.
 */
package com.zalterix.sdk.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A round count badge over a target view. bindTarget puts the target into a frame (where it is
 * not in one already) and lays the badge over its corner given by the badge gravity. A number
 * of 0 hides the badge; more than 99 shows "99+".
 */
public class QBadgeView extends TextView {

    private final GradientDrawable background = new GradientDrawable();
    private int badgeGravity = Gravity.TOP | Gravity.END;
    private float offsetX;
    private float offsetY;
    private int badgeNumber;

    public QBadgeView(Context context) {
        super(context);
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(dp(10));
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        int pad = (int) dp(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth((int) dp(16));
        // Hidden until a non-zero number is set.
        setVisibility(GONE);
    }

    private float dp(float v) {
        // Scales by screen density: 10 dp at density 3 is 30 px.
        return v * getResources().getDisplayMetrics().density;
    }

    private float px(float v, boolean isDp) {
        return isDp ? dp(v) : v;
    }

    public QBadgeView bindTarget(View target) {
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            // A null or detached target leaves the badge unattached and unchanged.
            return this;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame;
        // A frame holding only the target is reused; any other parent gets a new frame, so the
        // badge never lands among unrelated siblings.
        if (parent instanceof FrameLayout && parent.getChildCount() == 1) {
            frame = (FrameLayout) parent;
        } else {
            // The index and layout params are read before removal so the new frame takes the
            // target's exact place and size rules in the parent.
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(frame, index, lp);
        }
        // A view can have one parent only, so the badge leaves any earlier frame before it is
        // added here.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, badgeGravity));
        // Runs after the badge is added, since gravity is only applied once the layout params are
        // a FrameLayout's.
        applyPosition();
        return this;
    }

    public QBadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        // 150 shows "99+", 7 shows "7"; only 0 hides the badge, so a negative number is shown as
        // its text.
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number == 0 ? GONE : VISIBLE);
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public QBadgeView setBadgeBackgroundColor(int color) {
        background.setColor(color);
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        setTextColor(color);
        return this;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        applyPosition();
        return this;
    }

    public QBadgeView setShowShadow(boolean show) {
        setElevation(show ? dp(2) : 0);
        return this;
    }

    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        int p = (int) px(padding, isDpValue);
        // The horizontal padding is four times the vertical: 2 dp at density 3 gives 6 px top and
        // bottom and 24 px at the sides.
        setPadding(p * 4, p, p * 4, p);
        return this;
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        // The size is read as sp when isSpValue and as raw pixels otherwise.
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    /** Moves the badge from its corner; values in dp when isDpValue. */
    public QBadgeView setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = px(x, isDpValue);
        offsetY = px(y, isDpValue);
        applyPosition();
        return this;
    }

    private void applyPosition() {
        // Before the badge is attached its params are not a frame's, so only the translation is
        // set now and the gravity is applied in bindTarget.
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
            lp.gravity = badgeGravity;
            setLayoutParams(lp);
        }
        // Offsets point inward from the corner: at TOP|END an offset of (5, 5) gives a translation
        // of (-5, +5), left and down. Gravity.END contains the RIGHT bits, so either test matches
        // it.
        setTranslationX((badgeGravity & Gravity.END) == Gravity.END || (badgeGravity & Gravity.RIGHT) == Gravity.RIGHT ? -offsetX : offsetX);
        setTranslationY((badgeGravity & Gravity.BOTTOM) == Gravity.BOTTOM ? -offsetY : offsetY);
    }
}
