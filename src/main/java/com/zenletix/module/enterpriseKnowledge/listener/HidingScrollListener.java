/*
 * Turns a list's scroll deltas into single hide and show calls for floating controls, switching
 * only after more than 20 pixels in one direction.
 */
package com.zenletix.module.enterpriseKnowledge.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches a list's scrolling: onHide once it has moved down by more than a small distance while
 * the floating controls show, onShow once it has moved back up as far.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The check runs before this event's dy is added, so a switch fires one event late: dy 15
        // then 10 gives 25, and onHide comes on the next scroll.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
