/*
 * One selectable reward amount: an int point value paired with a selected flag that a picker can
 * toggle.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A reward a question can offer, in points; selected marks the chosen one.
 */
public class CommunityPoint implements Serializable {
    private int point;
    private boolean selected;

    public CommunityPoint() {
    }

    /**
     * Takes selected first and point second, the reverse of the field order.
     */
    public CommunityPoint(boolean selected, int point) {
        this.selected = selected;
        this.point = point;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
