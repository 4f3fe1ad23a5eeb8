/*
 * Holds the picker title bar's colours, the crop control colour and the right-hand button texts as
 * an immutable, Serializable value. The nested Builder starts from fixed defaults, and each setter
 * changes one value and returns the builder for chaining. build then copies every value into a new
 * ThemeConfig through the private constructor. DEFAULT is simply a build with nothing set. Each
 * right-hand text is kept twice, once as a String and once as a resource id, and both are handed
 * out as they are.
 */
package com.zalterix.sdk.photoviewer;

import android.graphics.Color;

import java.io.Serializable;

/**
 * Colours and texts of the picker's title bar.
 */
public class ThemeConfig implements Serializable {

    /**
     * Built once when the class loads, from the Builder's untouched defaults.
     */
    public static final ThemeConfig DEFAULT = new Builder().build();

    private final int titleBarBgColor;
    private final int titleBarTextColor;
    private final int titleBarIconColor;
    private final int cropControlColor;
    private final int titleBarIconConfirmBg;
    private final int titleBarIconConfirmTextColor;
    private final String rightPhotoSelectText;
    private final String rightPhotoEditeText;
    private final int rightPhotoSelectTextRes;
    private final int rightPhotoEditeTextRes;

    /**
     * Only build reaches this, so every instance is a snapshot: changing the builder afterwards
     * leaves configs already built as they were.
     */
    private ThemeConfig(Builder b) {
        titleBarBgColor = b.titleBarBgColor;
        titleBarTextColor = b.titleBarTextColor;
        titleBarIconColor = b.titleBarIconColor;
        cropControlColor = b.cropControlColor;
        titleBarIconConfirmBg = b.titleBarIconConfirmBg;
        titleBarIconConfirmTextColor = b.titleBarIconConfirmTextColor;
        rightPhotoSelectText = b.rightPhotoSelectText;
        rightPhotoEditeText = b.rightPhotoEditeText;
        rightPhotoSelectTextRes = b.rightPhotoSelectTextRes;
        rightPhotoEditeTextRes = b.rightPhotoEditeTextRes;
    }

    public int getTitleBarBgColor() { return titleBarBgColor; }
    public int getTitleBarTextColor() { return titleBarTextColor; }
    public int getTitleBarIconColor() { return titleBarIconColor; }
    public int getCropControlColor() { return cropControlColor; }
    public int getTitleBarIconConfirmBg() { return titleBarIconConfirmBg; }
    public int getTitleBarIconConfirmTextColor() { return titleBarIconConfirmTextColor; }
    public String getRightPhotoSelectText() { return rightPhotoSelectText; }
    public String getRightPhotoEditeText() { return rightPhotoEditeText; }
    public int getRightPhotoSelectTextRes() { return rightPhotoSelectTextRes; }
    public int getRightPhotoEditeTextRes() { return rightPhotoEditeTextRes; }

    public static class Builder {
        private int titleBarBgColor = Color.rgb(0x3F, 0x51, 0xB5);
        private int titleBarTextColor = Color.WHITE;
        private int titleBarIconColor = Color.WHITE;
        private int cropControlColor = Color.rgb(0x3F, 0x51, 0xB5);
        private int titleBarIconConfirmBg = Color.rgb(0x4C, 0xAF, 0x50);
        private int titleBarIconConfirmTextColor = Color.WHITE;
        private String rightPhotoSelectText = "OK";
        private String rightPhotoEditeText = "OK";
        /**
         * Left at 0 unless an int setter is called, while the String form above starts as "OK".
         */
        private int rightPhotoSelectTextRes;
        private int rightPhotoEditeTextRes;

        public Builder setTitleBarBgColor(int c) { titleBarBgColor = c; return this; }
        public Builder setTitleBarTextColor(int c) { titleBarTextColor = c; return this; }
        public Builder setTitleBarIconColor(int c) { titleBarIconColor = c; return this; }
        public Builder setCropControlColor(int c) { cropControlColor = c; return this; }
        public Builder setTitleBarIconConfirmBg(int c) { titleBarIconConfirmBg = c; return this; }
        public Builder setTitleBarTitleBarIconConfirmTextColor(int c) { titleBarIconConfirmTextColor = c; return this; }
        public Builder setTitleBarRightPhotoSelectText(String t) { rightPhotoSelectText = t; return this; }
        public Builder setTitleBarRightPhotoEditeText(String t) { rightPhotoEditeText = t; return this; }
        /**
         * The int overloads of the String setters store a resource id in its own field and leave
         * the String untouched, so both forms can be set at once.
         */
        public Builder setTitleBarRightPhotoSelectText(int resId) { rightPhotoSelectTextRes = resId; return this; }
        public Builder setTitleBarRightPhotoEditeText(int resId) { rightPhotoEditeTextRes = resId; return this; }

        /**
         * Can be called more than once; each call gives a separate instance with the values set so
         * far.
         */
        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
