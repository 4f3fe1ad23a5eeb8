/*
 * Fixed entry: name becomes the row text, and enable starts true, so the one-argument constructor
 * makes an entry that can be chosen.
 */
package com.zalterix.sdk.rankinglist.util;

/**
 * One entry of the title's drop-down list.
 */
public class PopupDownBean {

    private String name;
    /** Whether the entry can be chosen (a disabled one is shown grey). */
    private boolean enable = true;

    public PopupDownBean(String name) {
        this.name = name;
    }

    public PopupDownBean(String name, boolean enable) {
        this.name = name;
        this.enable = enable;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }
}
