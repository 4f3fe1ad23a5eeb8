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

    /**
     * A rounded button: a stroke of strokeWidth dp in strokeColor around a fill of solidColor,
     * corners of radius px.
     */
    public void setStytle(int strokeWidth, int radius, int solidColor, int strokeColor) {
        android.graphics.drawable.GradientDrawable shape = new android.graphics.drawable.GradientDrawable();
        float density = getResources().getDisplayMetrics().density;
        shape.setCornerRadius(radius);
        shape.setColor(solidColor);
        shape.setStroke(Math.max(1, (int) (strokeWidth * density)), strokeColor);
        setBackground(shape);
    }

    /** Style 1: the text in its colour inside a rounded outline of the same colour. */
    public void setStytle1() {
        android.graphics.drawable.GradientDrawable outline = new android.graphics.drawable.GradientDrawable();
        float density = getResources().getDisplayMetrics().density;
        outline.setCornerRadius(4 * density);
        outline.setStroke(Math.max(1, (int) density), getCurrentTextColor());
        setBackground(outline);
    }

    /** Style 2: a rounded button filled with the text's colour, the text then white. */
    public void setStytle2() {
        android.graphics.drawable.GradientDrawable fill = new android.graphics.drawable.GradientDrawable();
        fill.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        fill.setColor(getCurrentTextColor());
        setBackground(fill);
        setTextColor(android.graphics.Color.WHITE);
    }
}
