/*
 * One callback with no arguments; LiveDialogUtil calls it after dismissing the dialog.
 */
package com.zalterix.sdk.live.lib.ui.listener;

/**
 * Told when the one button of a live dialog is pressed (the dialog has closed).
 */
public interface OnSingleButtonClickListener {
    void onClick();
}
