/*
 * Subclasses must handle onRefresh and may override onfinish, which does nothing by default.
 */
package com.ixranix.community.widget.MaterialRefreshLayout;

/**
 * Told when the user pulled a {@link MaterialRefreshLayout} far enough to refresh.
 */
public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** The refresh was finished (finishRefresh). */
    public void onfinish() {
    }
}
