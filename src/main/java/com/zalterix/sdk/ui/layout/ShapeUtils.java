package com.zalterix.sdk.ui.layout;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Button backgrounds made in code: a rounded shape with a border (color1) and a fill (color2),
 * darker when pressed and paler when disabled.
 */
public final class ShapeUtils {

    private ShapeUtils() {
    }

    public static StateListDrawable getDrawableList(int strokePixel, float radius, int color1, int color2) {
        float[] r = {radius, radius, radius, radius, radius, radius, radius, radius};
        StateListDrawable list = new StateListDrawable();
        list.addState(new int[]{-android.R.attr.state_enabled}, shape(0, r, color1, blend(color2, Color.WHITE, 0.5f)));
        list.addState(new int[]{android.R.attr.state_pressed}, shape(strokePixel, r, color1, blend(color2, Color.BLACK, 0.1f)));
        list.addState(new int[]{}, shape(strokePixel, r, color1, color2));
        return list;
    }

    /** radius in whole pixels, as SizeUtils.dp2px gives it. */
    public static StateListDrawable getDrawableList(int strokePixel, int radius, int color1, int color2) {
        return getDrawableList(strokePixel, (float) radius, color1, color2);
    }

    private static GradientDrawable shape(int stroke, float[] radii, int strokeColor, int fill) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(fill);
        d.setCornerRadii(radii);
        d.setStroke(stroke, strokeColor);
        return d;
    }

    /** color1 moved toward color2 by weight (0..1), alpha kept from color1. */
    public static int blend(int color1, int color2, float weight) {
        int r = (int) (Color.red(color1) * (1 - weight) + Color.red(color2) * weight);
        int g = (int) (Color.green(color1) * (1 - weight) + Color.green(color2) * weight);
        int b = (int) (Color.blue(color1) * (1 - weight) + Color.blue(color2) * weight);
        return Color.argb(Color.alpha(color1), r, g, b);
    }
}
