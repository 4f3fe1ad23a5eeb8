package com.zenletix.module.play.bean;

import java.io.Serializable;

/** What the server sends for this module: PlayWatermakEntity. */
public class PlayWatermakEntity implements Serializable {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    private String watermarkContent;

    public String getWatermarkContent() {
        return watermarkContent;
    }

    private String textColor;

    public String getTextColor() {
        return textColor;
    }

    private int textSize;

    public int getTextSize() {
        return textSize;
    }

    private String textAlpa;

    public String getTextAlpa() {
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
