/*
 * Only stores flags beside the inherited web view: the link mode, whether a pull is reloading the
 * page, and whether new pages replace the current one in the history. Nothing in this class acts
 * on them; other code reads them through the getters.
 */
package com.zalterix.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.zalterix.sdk.webview.YXTX5WebView;

/**
 * The app's web view on the X5 engine, with the page bridge of {@link YXTX5WebView}; it also says
 * how links to other apps are opened and whether a pull is refreshing it.
 */
public class MyWebView extends YXTX5WebView {

    /** Links to other apps: 1 open at once, 2 ask the user first, else dropped. */
    private int allowJumpThird = 2;
    /**
     * Set true by RefreshWebViewNew when a pull starts its reload, and back to false in its
     * refreshComplete.
     */
    private boolean refresh;
    private boolean replace;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, boolean flag) {
        super(context, flag);
    }

    /**
     * Returns the int link mode, 2 until set, despite the is prefix.
     */
    public int isAllowJumpThird() {
        return allowJumpThird;
    }

    public void setAllowJumpThird(int allowJumpThird) {
        this.allowJumpThird = allowJumpThird;
    }

    /** Whether the page is reloading because the user pulled it. */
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
