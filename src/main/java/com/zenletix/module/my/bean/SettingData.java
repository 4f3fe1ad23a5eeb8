/*
 * One settings row, set up only through its constructors and read through getters. The
 * three-argument constructor passes a null code to the four-argument one, so rows built that way
 * carry no code.
 */
package com.zenletix.module.my.bean;

import java.io.Serializable;

/**
 * One row of the settings list: its label (key), the value shown beside it, the code that tells
 * the rows apart ("1" feedback ... "8" web view mode) and whether the row can be clicked.
 */
public class SettingData implements Serializable {
    private String key;
    private String value;
    private String code;
    /**
     * Whether the row responds to a click. It is fixed when the row is built.
     */
    private boolean click;

    /** A row without a code, as the older settings list (com.zenletix.ui.my) builds them. */
    public SettingData(String key, String value, boolean click) {
        this(key, value, null, click);
    }

    public SettingData(String key, String value, String code, boolean click) {
        this.key = key;
        this.value = value;
        this.code = code;
        this.click = click;
    }

    public String getCode() {
        return code;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isClick() {
        return click;
    }
}
