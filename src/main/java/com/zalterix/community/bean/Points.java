/*
 * Holds a fixed point value and a mutable selected flag. Unlike most of the other beans it is not
 * Serializable, so it cannot go into an Intent extra as it stands.
 */
package com.zalterix.community.bean;

/**
 * One reward option of a question: its points and whether it is the picked one.
 */
public class Points {

    private boolean selected;
    private int point;

    public Points(boolean selected, int point) {
        this.selected = selected;
        this.point = point;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPoint() {
        return point;
    }
}
