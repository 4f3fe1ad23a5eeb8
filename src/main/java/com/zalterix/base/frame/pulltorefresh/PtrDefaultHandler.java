/*
 * Lets a pull start only when the content cannot scroll any further up. Subclasses still supply
 * PtrHandler's onRefreshBegin.
 */
package com.zalterix.base.frame.pulltorefresh;

import android.view.View;

/**
 * A handler that lets the content be pulled down while it is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    /** True when the view cannot scroll further up (it is at its top). */
    public static boolean canChildScrollUp(View view) {
        // Returns true only for a non-null view that can still scroll toward its top. A null view
        // gives false, so it counts as pullable.
        return view != null && view.canScrollVertically(-1);
    }

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !canChildScrollUp(content);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }
}
