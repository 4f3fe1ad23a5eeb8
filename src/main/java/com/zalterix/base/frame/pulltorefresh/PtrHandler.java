package com.zalterix.base.frame.pulltorefresh;

import android.view.View;

/**
 * Decides whether the content may be pulled down, and does the refresh.
 */
public interface PtrHandler {

    /** True when the content is at its top, so a pull refreshes. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** The user asked for a refresh; call {@link PtrFrameLayout#refreshComplete()} when done. */
    void onRefreshBegin(PtrFrameLayout frame);
}
