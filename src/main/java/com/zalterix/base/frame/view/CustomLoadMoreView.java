/*
 * Gives the list library's LoadMoreView the footer layout and the ids of its three state views,
 * and the library shows one of them at a time as loading goes on.
 */
package com.zalterix.base.frame.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zalterix.base.frame.R;

/**
 * The lists' "load more" footer (base_view_load_more): loading, failed (tap to retry) and end.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The three ids returned below must name views inside this layout.
        return R.layout.base_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.base_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.base_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.base_load_more_end;
    }
}
