package com.zalterix.sparring.ui.widget.dialog;

/**
 * @描述: 按钮的排列方式
 */
public enum StackingBehavior {
    /**
     * Values carry no data; each one's effect lives where the enum is read.
     */
    ALWAYS,  // Always stack vertically.
    ADAPTIVE,  // Stack vertically only when the content is too wide to fit side by side.
    NEVER // Never stack vertically.
}
