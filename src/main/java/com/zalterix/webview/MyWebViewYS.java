package com.zalterix.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.zalterix.sdk.webview.YXTWebView;

/**
 * The app's web view on the system engine (YS: native), with the page bridge of
 * {@link YXTWebView}; it also says how links to other apps are opened, whether a pull is
 * refreshing it, and whether a new page replaces the current one in the history.
 */
public class MyWebViewYS extends YXTWebView {

    /** Links to other apps: 1 open at once, 2 ask the user first, else dropped. */
    private int allowJumpThird = 2;
    private boolean refresh;
    private boolean replace;

    public MyWebViewYS(Context context) {
        super(context);
    }

    public MyWebViewYS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int isAllowJumpThird() {
        return allowJumpThird;
    }

    public void setAllowJumpThird(int allowJumpThird) {
        this.allowJumpThird = allowJumpThird;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /** Pages opened from here replace this one in the history (no way back to it). */
    public void setReplace(boolean replace) {
        this.replace = replace;
    }

    public boolean isReplace() {
        return replace;
    }
}
