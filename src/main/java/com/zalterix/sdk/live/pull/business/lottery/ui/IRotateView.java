/*
 * isShow lets the caller skip hidden views before it calls either layout method.
 */
package com.zalterix.sdk.live.pull.business.lottery.ui;

/**
 * A view over the live player that lays itself out again when the screen turns; the live screen
 * calls the portrait or landscape form on each such view that is showing.
 */
public interface IRotateView {
    boolean isShow();

    void showPortraitView();

    void showLandView();
}
