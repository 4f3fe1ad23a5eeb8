/*
 * A menu whose buttons, when it opens, slide out in an arc from a point near the bottom centre.
 * Button positions come from angle and radius: onLayout places each button at its final spot. The
 * animations in openMenu and closeMenu then only move translation between that spot and the arc's
 * centre. Size and angles must be set before items are added and before the menu opens, because
 * both layout and animation read them. openMenu must come before closeMenu does anything, since
 * closeMenu returns early unless the menu is expanded.
 */
package com.zalterix.sdk.xuanke.view.arcMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The "make a work" menu: its buttons fan out in an arc above the bottom centre when it opens
 * (openMenu), between two angles measured as on the screen (0 is to the right, 270 straight up). Tapping a button runs its
 * action and folds the menu up again; the close listener hears when it is folded.
 */
public class ArcMenu extends ViewGroup {

    public interface CloseMenuListener {
        void onMenuClosed();
    }

    /**
     * In milliseconds; it sets both animations and the delay before the close listener is called.
     */
    private static final long DURATION = 250;

    /**
     * In pixels; sets the size of every button, the measured size of the menu and the radius of
     * the arc.
     */
    private int buttonSize = 120;
    /**
     * With the defaults and three buttons, they sit at 210, 270 and 330 degrees, which is up-left,
     * straight up and up-right.
     */
    private float fromDegree = 210f;
    private float toDegree = 330f;
    /**
     * Set by openMenu and cleared by closeMenu, so a second closeMenu does nothing.
     */
    private boolean expanded;
    private CloseMenuListener closeListener;

    public ArcMenu(Context context) {
        super(context);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestLayout is needed because onMeasure, onLayout and radius all read buttonSize. The
     * layout params of buttons already added keep the old size, but onMeasure forces the new one
     * anyway.
     */
    public void setArcMenuButtonSize(int size) {
        this.buttonSize = size;
        requestLayout();
    }

    public void setArcMenuDegree(float fromDegree, float toDegree) {
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
        requestLayout();
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * The button stays invisible until openMenu, so it cannot be tapped while the menu is folded.
     * A tap runs the caller's listener first and then folds the menu.
     */
    public void addItem(View item, final OnClickListener listener) {
        item.setVisibility(INVISIBLE);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                closeMenu();
            }
        });
        addView(item, new LayoutParams(buttonSize, buttonSize));
    }

    /**
     * Each button starts at minus its offset from its laid-out spot, which puts it on the arc's
     * centre, and it slides out to 0 while fading in. The listener replaces any earlier one, and
     * there is no check against a menu that is already open.
     */
    public void openMenu(CloseMenuListener listener) {
        this.closeListener = listener;
        expanded = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(VISIBLE);
            child.setTranslationX(-offsetX(i));
            child.setTranslationY(-offsetY(i));
            child.setAlpha(0f);
            child.animate().translationX(0).translationY(0).alpha(1f).setDuration(DURATION).start();
        }
    }

    /**
     * Runs the open animation backwards. A button is made invisible only once its own animation
     * ends. The listener is posted after DURATION, so it runs when the fold is about done rather
     * than straight away.
     */
    public void closeMenu() {
        if (!expanded) {
            return;
        }
        expanded = false;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.animate().translationX(-offsetX(i)).translationY(-offsetY(i)).alpha(0f).setDuration(DURATION)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            child.setVisibility(INVISIBLE);
                        }
                    }).start();
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closeListener != null) {
                    closeListener.onMenuClosed();
                }
            }
        }, DURATION);
    }

    /**
     * The range is split evenly, with the first button at fromDegree and the last at toDegree.
     * Example: four buttons over 210 to 330 give a step of 40, so the angles are 210, 250, 290 and
     * 330. A single button has a step of 0 and sits at fromDegree.
     */
    private double angle(int index) {
        int count = getChildCount();
        float step = count > 1 ? (toDegree - fromDegree) / (count - 1) : 0;
        return Math.toRadians(fromDegree + step * index);
    }

    /**
     * Example: with buttonSize 120 in a 720 by 480 menu, min/2 minus 120 is 120, so the floor of 2
     * × 120 wins and the radius is 240. It depends on the current size, so offsets worked out
     * before the first layout use a width and height of 0.
     */
    private int radius() {
        return Math.max(buttonSize * 2, Math.min(getWidth(), getHeight()) / 2 - buttonSize);
    }

    /** Offset of a button from the centre of the bottom edge. */
    private float offsetX(int index) {
        return (float) (radius() * Math.cos(angle(index)));
    }

    /**
     * Screen y grows downward, so angles between 180 and 360 give a negative sine and put the
     * button above the centre.
     */
    private float offsetY(int index) {
        return (float) (radius() * Math.sin(angle(index)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY makes every button a buttonSize square, whatever its layout params say.
        int spec = MeasureSpec.makeMeasureSpec(buttonSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Wants 6 button widths by 4 button heights, which is 720 by 480 for the default 120, and
        // the parent's spec can cap either value.
        int width = resolveSize(buttonSize * 6, widthMeasureSpec);
        int height = resolveSize(buttonSize * 4, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int centerX = (r - l) / 2;
        // The arc's centre is one button size above the bottom edge, so buttons at angles near 180
        // or 360 do not fall off the bottom.
        int bottom = (b - t) - buttonSize;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = (int) (centerX + offsetX(i)) - buttonSize / 2;
            // Each button is centred on its point. Example: a 720 by 480 menu with buttonSize 120
            // has its centre at (360, 360). The button at 270 degrees with radius 240 gets x = 360
            // - 60 = 300 and y = 360 - 240 - 60 = 60.
            int y = (int) (bottom + offsetY(i)) - buttonSize / 2;
            child.layout(x, y, x + buttonSize, y + buttonSize);
        }
    }
}
