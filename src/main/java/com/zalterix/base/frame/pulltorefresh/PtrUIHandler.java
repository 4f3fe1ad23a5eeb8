/*
 * Callback contract for a refresh header. The frame calls the step methods as a refresh goes from
 * rest through pull, refresh and completion, and reports every offset change with the shared
 * indicator.
 */
package com.zalterix.base.frame.pulltorefresh;

import com.zalterix.base.frame.pulltorefresh.indicator.PtrIndicator;

/**
 * A header that shows the refresh: told each step and each move of the pull.
 */
public interface PtrUIHandler {

    /** Back at rest. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull started from rest. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
