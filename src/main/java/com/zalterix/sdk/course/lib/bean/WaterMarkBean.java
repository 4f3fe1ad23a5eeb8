/*
 * Watermark settings carried by NewModelPrase: an on/off flag, a type number, the text, a colour
 * given as text, and int size, alpha and speed values, all stored as given without range checks.
 */
package com.zalterix.sdk.course.lib.bean;

public class WaterMarkBean implements java.io.Serializable {
    /**
     * A new bean reads as disabled, with every int at 0 and the text and colour null.
     */
    private boolean enabled;
    private int type;
    private String text;
    /**
     * A String, so whoever draws the watermark must parse it and cope with text that is not a
     * colour.
     */
    private String color;
    private int fontSize;
    private int alpha;
    private int speed;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
