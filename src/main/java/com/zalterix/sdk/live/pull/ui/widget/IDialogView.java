/*
 * Lets the live screen ask any overlay card whether it is up, and close it, without knowing its
 * type.
 */
package com.zalterix.sdk.live.pull.ui.widget;

/**
 * A view of the live screen that shows over the others like a dialog (the command cards).
 */
public interface IDialogView {
    boolean isShowing();

    void hide();
}
