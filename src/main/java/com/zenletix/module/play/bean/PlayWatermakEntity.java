/*
 * A value object with no setters: the seven-argument constructor stores every field as given and
 * the getters only read them back, so changing a watermark means building a new one.
 */
package com.zenletix.module.play.bean;

import java.io.Serializable;

/** The watermark a play screen draws, as WatermarkUtils makes it from a knowledge's settings. */
public class PlayWatermakEntity implements Serializable {
    private boolean enable;

    /**
     * Leaves enable false, both strings null and every number zero, and nothing can fill them in
     * later.
     */
    public PlayWatermakEntity() {
    }

    /**
     * WatermarkUtils passes the colour twice, parsed into textColor and as the text it came from,
     * and an alpha above 0 and at most 1.
     */
    public PlayWatermakEntity(boolean enable, String watermarkContent, int textColor, String textColorStr,
                              int textSize, float textAlpa, int type) {
        this.enable = enable;
        this.watermarkContent = watermarkContent;
        this.textColor = textColor;
        this.textColorStr = textColorStr;
        this.textSize = textSize;
        this.textAlpa = textAlpa;
        this.type = type;
    }

    public boolean isEnable() {
        return enable;
    }

    private String watermarkContent;

    public String getWatermarkContent() {
        return watermarkContent;
    }

    private int textColor;

    public int getTextColor() {
        return textColor;
    }

    private int textSize;

    public int getTextSize() {
        return textSize;
    }

    private float textAlpa;

    public float getTextAlpa() {
        return textAlpa;
    }

    private int type;

    public int getType() {
        return type;
    }

    private String textColorStr;

    public String getTextColorStr() {
        return textColorStr;
    }

}
