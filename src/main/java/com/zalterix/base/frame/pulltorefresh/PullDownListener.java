package com.zalterix.base.frame.pulltorefresh;

import android.view.View;

public class PullDownListener extends PtrDefaultHandler {

    private View pullView;

    public PullDownListener(View pullView) {
        this.pullView = pullView;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the stored pullView, not the content view passed in; with no pullView set,
        // refresh is never allowed.
        return pullView != null ? PtrDefaultHandler.checkContentCanBePulledDown(frame, pullView, header): false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }
}
