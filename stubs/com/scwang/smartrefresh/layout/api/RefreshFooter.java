// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves.
// A view shown below the content while more is loading.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** Says whether everything is loaded; true when the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);

    /** The footer shows that loading goes on (true) or has stopped (false). */
    void setLoading(boolean loading);
}
