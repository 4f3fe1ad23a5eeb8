/*
 * Tab descriptor fixed at construction: two constructors fill every field, and only getters
 * follow, with no setters. One constructor takes icon picture addresses and the other takes int
 * icon ids. Because the constructors differ in the types of their fourth and fifth parameters,
 * Java picks the overload by whether those arguments are strings or ints. All fields are String or
 * int, so a whole tab can be written by Java serialization.
 */
package com.zalterix.base.frame.bean;

import java.io.Serializable;

/**
 * One tab of the bottom bar: its codes and shown name, its icons (pictures from the server, or
 * built-in ones), whether it is a server tab (isNewNav 1) and its birthday look, what it opens
 * (app type and address) and its colours.
 */
public class Navigation implements Serializable {

    /**
     * functionCode and code are separate values; neither constructor checks them for null,
     * emptiness or uniqueness across tabs.
     */
    private String functionCode;
    private String code;
    private String showName;
    private String normalIconUrl;
    private String pressIconUrl;
    private int normalIcon;
    private int pressIcon;
    /**
     * isNewNav and isBirthday are ints stored as passed, not limited to 0 or 1.
     */
    private int isNewNav;
    private int isBirthday;
    private String appType;
    private String appUrl;
    /**
     * Colours stay strings as given; nothing here parses or checks them.
     */
    private String selectColor;
    private String unselectColor;

    /** A tab the server describes, with icon pictures at these addresses (isNewNav is 1). */
    public Navigation(String functionCode, String code, String showName, String normalIconUrl, String pressIconUrl,
                      int isBirthday, int isNewNav, String appType, String appUrl, String selectColor, String unselectColor) {
        // In this form normalIcon and pressIcon stay 0, and isBirthday comes before isNewNav in
        // the parameter list.
        this.functionCode = functionCode;
        this.code = code;
        this.showName = showName;
        this.normalIconUrl = normalIconUrl;
        this.pressIconUrl = pressIconUrl;
        this.isBirthday = isBirthday;
        this.isNewNav = isNewNav;
        this.appType = appType;
        this.appUrl = appUrl;
        this.selectColor = selectColor;
        this.unselectColor = unselectColor;
    }

    /** A built-in tab with icons of the app (isNewNav is 0). */
    public Navigation(String functionCode, String code, String showName, int normalIcon, int pressIcon,
                      int isNewNav, int isBirthday, String appType, String appUrl, String selectColor, String unselectColor) {
        // Here the icon address fields stay null, and isNewNav comes before isBirthday, the
        // reverse of the other constructor, so swapping those two int arguments still compiles.
        this.functionCode = functionCode;
        this.code = code;
        this.showName = showName;
        this.normalIcon = normalIcon;
        this.pressIcon = pressIcon;
        this.isNewNav = isNewNav;
        this.isBirthday = isBirthday;
        this.appType = appType;
        this.appUrl = appUrl;
        this.selectColor = selectColor;
        this.unselectColor = unselectColor;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getCode() {
        return code;
    }

    public String getShowName() {
        return showName;
    }

    public String getNormalIconUrl() {
        return normalIconUrl;
    }

    public String getPressIconUrl() {
        return pressIconUrl;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public int getPressIcon() {
        return pressIcon;
    }

    public int getIsNewNav() {
        return isNewNav;
    }

    public int getIsBirthday() {
        return isBirthday;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public String getUnselectColor() {
        return unselectColor;
    }

}
