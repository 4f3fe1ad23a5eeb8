package com.ixranix.justmoment.widget;

/**
 * An adapter implements this so items can be reordered by position and one position hidden.
 */
public interface DragGridBaseAdapter {
    public void reorderItems(int oldPosition, int newPosition);
    public void setHideItem(int hidePosition);
}
