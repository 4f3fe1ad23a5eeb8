package com.zalterix.sparring.ui.widget.dialog;

/**
 * Represents an action button's type in the footer of a dialog.
 */
public enum DialogAction {
    /**
     * Declaration order fixes each constant's ordinal.
     */
    POSITIVE,
    NEUTRAL,
    NEGATIVE;
}
