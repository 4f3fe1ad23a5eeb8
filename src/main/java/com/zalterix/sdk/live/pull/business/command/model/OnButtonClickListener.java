/*
 * Takes no arguments, so a listener learns only that a press happened, not which card it came
 * from.
 */
package com.zalterix.sdk.live.pull.business.command.model;

/**
 * Told when the button of a command card (sign in, open link) is pressed.
 */
public interface OnButtonClickListener {
    void onButtonClick();
}
