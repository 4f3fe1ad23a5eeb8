package com.zalterix.sdk.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The SDK's text button: centred text that can be clicked.
 */
public class CButton extends TextView {

    public CButton(Context context) {
        this(context, null);
    }

    public CButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
    }

    /** Style 1: the text in its colour inside a rounded outline of the same colour. */
    public void setStytle1() {
        android.graphics.drawable.GradientDrawable outline = new android.graphics.drawable.GradientDrawable();
        float density = getResources().getDisplayMetrics().density;
        outline.setCornerRadius(4 * density);
        outline.setStroke(Math.max(1, (int) density), getCurrentTextColor());
        setBackground(outline);
    }
}
