/*
 * A clickable text span whose colours follow a pressed flag set by a touch handler; what a click
 * does is left to subclasses' onClick.
 */
package com.privalio.ui.customize;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击的文字片段：普通颜色与按下时的背景色，不带下划线。点击由子类的 onClick 处理。
 */
public abstract class TouchableSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private final int pressedBackgroundColor;
    private boolean pressed;

    public TouchableSpan(int normalTextColor, int pressedTextColor, int pressedBackgroundColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    /**
     * Takes effect the next time the text is drawn, when updateDrawState reads it.
     */
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // A pressed text colour of 0 means keep the normal colour while pressed; the background is
        // the pressed colour while pressed and 0, no background, otherwise.
        ds.setColor(pressed && pressedTextColor != 0 ? pressedTextColor : normalTextColor);
        ds.bgColor = pressed ? pressedBackgroundColor : 0;
        ds.setUnderlineText(false);
    }
}
