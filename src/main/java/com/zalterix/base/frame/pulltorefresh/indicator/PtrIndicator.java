/*
 * Holds the pulled content's vertical offset. Each setCurrentPos call moves the previous offset
 * into lastPosY, so last and current are always one move apart. The percent divides by a header
 * height that is set separately.
 */
package com.zalterix.base.frame.pulltorefresh.indicator;

/**
 * Where the pulled content stands: its offset now and before the last move, and how far that is
 * of the header's height.
 */
public class PtrIndicator {

    private int currentPosY;
    private int lastPosY;
    private int headerHeight;

    /**
     * Copy before overwrite: moves to 40 and then 90 leave last at 40 and current at 90.
     */
    public void setCurrentPos(int pos) {
        lastPosY = currentPosY;
        currentPosY = pos;
    }

    public void setHeaderHeight(int height) {
        headerHeight = height;
    }

    public int getCurrentPosY() {
        return currentPosY;
    }

    public int getLastPosY() {
        return lastPosY;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /** The offset as a share of the header's height (0 at rest, 1 when the header shows whole). */
    public float getCurrentPercent() {
        // A zero header height gives 0 instead of an infinite or NaN ratio; for example, 90 of 120
        // gives 0.75.
        return headerHeight == 0 ? 0 : currentPosY * 1f / headerHeight;
    }
}
