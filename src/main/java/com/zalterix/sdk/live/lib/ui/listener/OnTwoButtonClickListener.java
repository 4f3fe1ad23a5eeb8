/*
 * In LiveDialogUtil, left is the negative button and right is the positive one.
 */
package com.zalterix.sdk.live.lib.ui.listener;

/**
 * Told which button of a two-button live dialog was pressed (the dialog has closed).
 */
public interface OnTwoButtonClickListener {
    void onLeftClick();

    void onRightClick();
}
