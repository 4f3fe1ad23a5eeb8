package com.zalterix.log.alert;

/**
 * The buttons of an {@link Alert} dialog: one button, left/right/middle, and left/right with the
 * text the user typed. Each does nothing unless the caller overrides it.
 */
public interface AlertBackLinstener {

    default void oneBtn() {
    }

    default void leftBtn() {
    }

    default void rightBtn() {
    }

    default void middleBtn() {
    }

    default void leftBtn(String msg) {
    }

    default void rightBtn(String msg) {
    }
}
