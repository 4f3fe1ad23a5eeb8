/*
 * Holds the state of one settings menu row that MenuTextItemAdapter draws. The text resource and
 * the selected flag are read in getView, while type and data are for the code that handles a tap.
 */
package com.zalterix.sdk.live.pull.ui.adapter;

/**
 * One entry of the live player's settings menu: its text (a string resource), its kind, a value
 * of its own (a line's index, the audio state) and whether it is the one chosen.
 */
public class MenuTextItem {
    private int textResId;
    /**
     * Fixed at construction: the text can change later, but the kind can't.
     */
    private final int type;
    /**
     * Untyped, so whoever reads it must know which class was stored for the item's type.
     */
    private Object data;
    private boolean selected;

    public MenuTextItem(int textResId, int type) {
        this.textResId = textResId;
        this.type = type;
    }

    public int getTextResId() {
        return textResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
