/*
 * Describes one piece of text through chained setters, and SimplifySpanBuild reads it back through
 * the getters. Each property starts unset: size 0, gravity BOTTOM, no colour and no click
 * listener, and SimplifySpanBuild leaves the view's defaults for anything unset.
 */
package com.zalterix.sdk.live.lib.span.unit;

import com.zalterix.sdk.live.lib.span.other.OnClickableSpanListener;
import com.zalterix.sdk.live.lib.span.other.SpecialGravityEnum;

/**
 * A piece of text with its own size (sp), colour and place on the line, for SimplifySpanBuild.
 */
public class SpecialTextUnit {
    private final String text;
    private float textSize;
    private int textColor;
    /**
     * Colour 0 is a real colour value (transparent), so a separate flag records whether one was
     * set.
     */
    private boolean hasColor;
    private SpecialGravityEnum gravity = SpecialGravityEnum.BOTTOM;
    private OnClickableSpanListener clickListener;
    private boolean clickUnderline;
    private int clickPressBgColor;

    public SpecialTextUnit(String text) {
        // Null becomes empty text, which SimplifySpanBuild appends and then does not style at all.
        this.text = text == null ? "" : text;
    }

    public SpecialTextUnit setTextSize(float textSize) {
        // A size of 0 or less means SimplifySpanBuild adds no size span and ignores gravity.
        this.textSize = textSize;
        return this;
    }

    public SpecialTextUnit setSpecialTextColor(int color) {
        this.textColor = color;
        this.hasColor = true;
        return this;
    }

    public SpecialTextUnit setGravity(SpecialGravityEnum gravity) {
        this.gravity = gravity;
        return this;
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean hasTextColor() {
        return hasColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public SpecialGravityEnum getGravity() {
        return gravity;
    }

    /**
     * Makes the piece clickable: underlined or not, with the given background while pressed.
     */
    public SpecialTextUnit setOnClickListener(boolean underline, int pressBgColor, OnClickableSpanListener listener) {
        this.clickUnderline = underline;
        this.clickPressBgColor = pressBgColor;
        // A null listener leaves the piece not clickable even when underline and colour are set.
        this.clickListener = listener;
        return this;
    }

    public OnClickableSpanListener getClickListener() {
        return clickListener;
    }

    public boolean isClickUnderline() {
        return clickUnderline;
    }

    public int getClickPressBgColor() {
        return clickPressBgColor;
    }
}
