package com.zalterix.sparring.ui.widget.dialog;

/**
 * @描述: 枚举控制dialog theme
 */
public enum Theme {
    /**
     * Only two themes exist; there is no default or system-following value.
     */
    LIGHT,
    DARK;
}
