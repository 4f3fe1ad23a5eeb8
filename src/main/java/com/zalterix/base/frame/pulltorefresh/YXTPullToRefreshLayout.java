package com.zalterix.base.frame.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * pull to refresh 布局
 */

public class YXTPullToRefreshLayout extends PtrClassicFrameLayout {

    public YXTPullToRefreshLayout(Context context) {
        super(context);
        initPrm(context);
    }

    public YXTPullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPrm(context);
    }

    public YXTPullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPrm(context);
    }

    /**
     * Runs from every constructor after super, so each way of creating the layout gets the same
     * last-update-time setup.
     */
    private void initPrm(Context context) {
        setLastUpdateTimeRelateObject(context);
    }

    /**
     * 是否可以下拉刷新
     * @param isRefresh
     */
    public void setCanRefresh(boolean isRefresh) {
        setEnabled(isRefresh);
        setPullToRefresh(isRefresh);
    }
}
