// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves: an
// item whose sub items BaseQuickAdapter can show (expand) and hide (collapse) below it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** The item's depth: 0 for a top item. */
    int getLevel();
}
