/*
 * One selectable reward amount. The points are fixed, while the selected flag changes as the user
 * picks.
 */
package com.zenletix.comment.bean;

/**
 * One choice of the reward screen: a number of points, and whether it is the one chosen.
 */
public class Rewards {
    private boolean selected;
    private final int point;

    public Rewards(boolean selected, int point) {
        this.selected = selected;
        this.point = point;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The grid adapter shows whatever this flag holds. Keeping a single entry selected is up to
     * the caller.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPoint() {
        return point;
    }
}
