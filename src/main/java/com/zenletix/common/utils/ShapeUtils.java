package com.zenletix.common.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.ColorUtils;

/**
 * Builds pressed, disabled and default drawables in code. Every corner array holds eight floats:
 * an x and y radius for each corner, clockwise from top-left.
 */
public class ShapeUtils {


    /**
     * 动态创建Drawable
     *
     * @param color2 渐变的部分
     */
    public static StateListDrawable getDrawableList(int strokePicxel, int radius, int color1, int color2) {
        // All eight values are equal, so every corner is round. A radius of 0 gives square
        // corners.
        float[] chufang_cornerRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        StateListDrawable drawable = getDrawableList(strokePicxel,chufang_cornerRadius,color1,color2);
        return drawable;
    }

    /**
     * 动态创建Drawable
     *
     * @param color2 渐变的部分
     */
    public static StateListDrawable getDrawableList(int strokePicxel, float[] radius, int color1, int color2) {

        StateListDrawable listDrawable = new StateListDrawable();
        GradientDrawable shape0 = new GradientDrawable();
        // Pressed fill is color2 blended 10% toward black. For example, 0xFF808080 gives
        // 0xFF737373, because (int)(128 * 0.9) = 115.
        shape0.setColor(caculateColor(color2, Color.BLACK, 0.1f));
        shape0.setCornerRadii(radius);
        shape0.setStroke(strokePicxel, color1);

        GradientDrawable shape1 = new GradientDrawable();
        // Disabled fill is color2 blended halfway toward white. For example, 0xFF808080 gives
        // 0xFFBFBFBF, because (int)(128 * 0.5 + 255 * 0.5) = 191.
        shape1.setColor(caculateColor(color2, Color.WHITE, 0.5f));
        shape1.setCornerRadii(radius);
        // A stroke width of 0 draws no border in the disabled state.
        shape1.setStroke(0, color1);

        GradientDrawable shape2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.BLACK, color2});
        // setColor switches the drawable to a single color, so this fill is solid color2 instead
        // of the gradient passed to the constructor.
        shape2.setColor(color2);
        shape2.setCornerRadii(radius);
        shape2.setStroke(strokePicxel, color1);

        // StateListDrawable uses the first entry that matches. Disabled must come before pressed
        // so a disabled view never shows the pressed look, and the empty set must stay last as the
        // catch-all.
        listDrawable.addState(new int[]{-android.R.attr.state_enabled}, shape1);
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, shape0);
        listDrawable.addState(new int[]{}, shape2);
        return listDrawable;
    }

    /**
     * 动态创建Drawable
     *
     * @param color2 渐变的部分
     */
    public static StateListDrawable getDrawableList(int strokePicxel, float radius1, float radius2, float radius3, float radius4, int color1, int color2) {
        // Each radius fills one x/y pair, in the order top-left, top-right, bottom-right,
        // bottom-left.
        float[] radii = new float[]{radius1,radius1,radius2,radius2,radius3,radius3,radius4,radius4};
        StateListDrawable listDrawable = new StateListDrawable();
        GradientDrawable shape0 = new GradientDrawable();
        shape0.setColor(caculateColor(color2, Color.BLACK, 0.1f));
        shape0.setCornerRadii(radii);
        shape0.setStroke(strokePicxel, color1);

        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(caculateColor(color2, Color.WHITE, 0.5f));
        shape1.setCornerRadii(radii);
        shape1.setStroke(0, color1);

        GradientDrawable shape2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.BLACK, color2});
        shape2.setColor(color2);
        shape2.setCornerRadii(radii);
        shape2.setStroke(strokePicxel, color1);

        listDrawable.addState(new int[]{-android.R.attr.state_enabled}, shape1);
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, shape0);
        listDrawable.addState(new int[]{}, shape2);
        return listDrawable;
    }

    /**
     * 动态创建Drawable
     *
     * @param normal 正常颜色
     * @param press 点击颜色
     * @param unable 禁用颜色
     */
    public static StateListDrawable getPHButtonDrawableList(int strokePicxel, float radius, int frameColor, int normal, int press, int unable) {
        float[] chufang_cornerRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        StateListDrawable listDrawable = new StateListDrawable();

        GradientDrawable shape1 = new GradientDrawable();
        shape1.setShape(GradientDrawable.RECTANGLE);
        shape1.setColor(press);
        shape1.setCornerRadii(chufang_cornerRadius);
        shape1.setStroke(strokePicxel, frameColor);

        GradientDrawable shape0 = new GradientDrawable();
        shape0.setShape(GradientDrawable.RECTANGLE);
        shape0.setColor(unable);
        shape0.setCornerRadii(chufang_cornerRadius);
        // The disabled border is frameColor blended 40% toward white, so it looks faded next to
        // the enabled states.
        shape0.setStroke(strokePicxel, caculateColor(frameColor, Color.WHITE, 0.4f));


        GradientDrawable shape2 = new GradientDrawable();
        shape2.setShape(GradientDrawable.RECTANGLE);
        shape2.setColor(normal);
        shape2.setCornerRadii(chufang_cornerRadius);
        shape2.setStroke(strokePicxel, frameColor);

        // Order matters: disabled, then pressed, then the empty catch-all, which must stay last.
        listDrawable.addState(new int[]{-android.R.attr.state_enabled}, shape0);
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, shape1);
        listDrawable.addState(new int[]{}, shape2);
        return listDrawable;
    }


    /**
     * 动态创建Drawable
     *
     * @param color2 渐变的部分
     */
    public static StateListDrawable getPHButtonDrawableList(int strokePicxel, float radius, int color1, int color2) {
        float[] chufang_cornerRadius = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        StateListDrawable listDrawable = new StateListDrawable();
        GradientDrawable shape0 = new GradientDrawable();
        shape0.setColor(caculateColor(color2, Color.BLACK, 0.1f));
        shape0.setCornerRadii(chufang_cornerRadius);
        shape0.setStroke(strokePicxel, color1);

        GradientDrawable shape1 = new GradientDrawable();
        shape1.setColor(caculateColor(color2, Color.WHITE, 0.5f));
        shape1.setCornerRadii(chufang_cornerRadius);
        shape1.setStroke(0, color1);

        GradientDrawable shape2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.BLACK, color2});
        shape2.setColor(color2);
        shape2.setCornerRadii(chufang_cornerRadius);
        shape2.setStroke(strokePicxel, color1);

        listDrawable.addState(new int[]{-android.R.attr.state_enabled}, shape1);
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, shape0);
        listDrawable.addState(new int[]{}, shape2);
        return listDrawable;
    }


    /**
     * 动态创建Drawable
     *
     * @param chufang_cornerRadius 四个角的圆角半径
     */
    public static GradientDrawable getPHButtonGradientDrawable(int strokePicxel, int chufang_cornerRadius, int color1, int color2) {
        //所有的角使用同一圆角半径
        float[] radii = new float[]{chufang_cornerRadius, chufang_cornerRadius, chufang_cornerRadius, chufang_cornerRadius, chufang_cornerRadius, chufang_cornerRadius,
                chufang_cornerRadius, chufang_cornerRadius};
        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(color2);
        shape2.setCornerRadii(radii);
        shape2.setStroke(strokePicxel, color1);
        return shape2;
    }

    /**
     * 动态创建Drawable，不设置边框
     *
     * @param strokePicxel 未使用
     * @param chufang_cornerRadius 四个角的圆角半径
     */
    public static GradientDrawable getPHButtonGradientDrawable(int strokePicxel, int chufang_cornerRadius, int color2) {
        //所有的角使用同一圆角半径
        float[] radii = new float[]{chufang_cornerRadius, chufang_cornerRadius, chufang_cornerRadius, chufang_cornerRadius, chufang_cornerRadius, chufang_cornerRadius,
                chufang_cornerRadius, chufang_cornerRadius};
        GradientDrawable shape2 = new GradientDrawable();
        shape2.setColor(color2);
        shape2.setCornerRadii(radii);
        return shape2;
    }



    /**
     * 动态创建颜色列表
     *
     * @return 颜色列表
     */
    public static ColorStateList getColorStateList(int normal, int press, int select) {
        // ColorStateList also uses the first match. Pressed wins over selected, and the empty
        // state must stay last or it hides every entry after it.
        int colors[] = new int[]{press, select, normal};
        int states[][] = new int[][]{{android.R.attr.state_pressed},{android.R.attr.state_selected}, {}};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * 动态创建颜色列表
     *
     * @return 颜色列表
     */
    public static ColorStateList getColorStateList(int normal, int press, int focus,int select,int disable) {
        int colors[] = new int[]{press, focus, select, disable, normal};
        // Disabled is checked after pressed, focused and selected. A disabled view that is also
        // selected shows the select color, not disable.
        int states[][] = new int[][]{{android.R.attr.state_pressed},{android.R.attr.state_focused}, {android.R.attr.state_selected}, {-android.R.attr.state_enabled}, {}};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }


    /**
     * weight1 is the share of colorInt2 in the result: 0 returns colorInt1 and 1 returns
     * colorInt2. Alpha is blended the same way.
     */
    public static int caculateColor(int colorInt1, int colorInt2, float weight1) {
        return ColorUtils.blendARGB(colorInt1,colorInt2,weight1);
    }


}
