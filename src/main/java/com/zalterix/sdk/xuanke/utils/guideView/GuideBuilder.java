/*
 * Gathers the settings of one guide overlay and hands them over as a whole. Each setter stores one
 * value and returns the same builder, so calls can be chained in any order before createGuide.
 * Nothing is checked or copied on the way in, and a setter called twice keeps only its last value.
 * The fields are package-private, which lets Guide, in the same package, read them straight from
 * the builder it is given.
 */
package com.zalterix.sdk.xuanke.utils.guideView;

import android.view.View;

import com.zalterix.base.frame.guideview.Component;

import java.util.ArrayList;
import java.util.List;

/** Collects how a guide looks (the target to light up, the dimming, its hints) and makes it. */
public class GuideBuilder {

    /** Told when the guide shows and when it goes. */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    /**
     * The view handed to Guide as the target; it stays null until setTargetView is called.
     */
    View targetView;
    /**
     * Starts at 150 of the 0 to 255 range, so the screen is partly dimmed unless setAlpha changes
     * it.
     */
    int alpha = 150;
    /**
     * Corner, padding and bottom padding of the highlight all start at 0 and are stored exactly as
     * given.
     */
    int highTargetCorner;
    int highTargetPadding;
    int highTargetPaddingBottom;
    boolean overlayTarget;
    boolean outsideTouchable;
    /**
     * Starts true, unlike overlayTarget and outsideTouchable, which start false.
     */
    boolean autoDismiss = true;
    OnVisibilityChangedListener onVisibilityChangedListener;
    /**
     * Hints in the order addComponent was called; the same component added twice is kept twice.
     */
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /** Dimming of the screen around the target, 0 to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        this.highTargetPaddingBottom = padding;
        return this;
    }

    /** Whether the dimming covers the target too. */
    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /** Whether touches outside the guide reach the screen beneath. */
    public GuideBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /** Whether a tap on the dimmed screen dismisses the guide. */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    /**
     * Passes this builder itself rather than a copy of its values.
     */
    public Guide createGuide() {
        return new Guide(this);
    }
}
