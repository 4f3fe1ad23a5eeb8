/*
 * Pairs a string tag with an int id; the only constructor requires both, and the setters can
 * change either one later.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;

/**
 * A chosen filter button: its value (tag) and the id of the radio button.
 */
public class RadioButtonBean implements Serializable {

    private String tag;
    private int id;

    public RadioButtonBean(String tag, int id) {
        this.tag = tag;
        this.id = id;
    }

    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
}
