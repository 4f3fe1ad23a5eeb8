package com.zalterix.sdk.check.listener;

/**
 * The implementer holds the selection state; this interface only reads and writes it.
 */
public interface ISelect {
    public boolean isSelected();

    public void setSelected(boolean selected);
}
