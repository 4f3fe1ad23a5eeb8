/*
 * Stores flags beside the inherited system-engine web view for other code to read through getters:
 * link mode, pull refresh, history replacement, progress display and long-press saving. Only the
 * long-press flag acts here: turning it on installs a listener that queues a pressed web picture
 * in the system download manager, and turning it off removes the listener. A static helper reads
 * the app's version name.
 */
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
    /**
     * Set true by RefreshWebViewNewYS when a pull starts its reload, and back to false in its
     * refreshComplete.
     */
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

    private boolean allowLongClickSaveImage;
    /**
     * True by default; only stored here.
     */
    private boolean showProgress = true;

    /** A long press on a picture of the page offers to save it. */
    public void setAllowLongClickSaveImage(boolean allow) {
        allowLongClickSaveImage = allow;
        // The listener's result says whether the press was consumed, so a press off a picture
        // returns false and falls through to the view's default long-press handling; passing null
        // also removes any listener set elsewhere on this view.
        setOnLongClickListener(allow ? v -> saveImageUnderPress() : null);
    }

    /** A long press on a web picture hands it to the system's download manager. */
    private boolean saveImageUnderPress() {
        // The hit test describes what the last touch landed on; only a plain or a linked picture
        // goes on, e.g. a press on a text link returns false.
        HitTestResult hit = getHitTestResult();
        if (hit == null || (hit.getType() != HitTestResult.IMAGE_TYPE && hit.getType() != HitTestResult.SRC_IMAGE_ANCHOR_TYPE)) {
            return false;
        }
        String url = hit.getExtra();
        // The download manager takes only http and https addresses, so anything else, e.g. a data:
        // picture, returns false here before a request is built.
        if (url == null || !url.startsWith("http")) return false;
        android.app.DownloadManager dm = (android.app.DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) return false;
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(android.net.Uri.parse(url));
        request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        dm.enqueue(request);
        return true;
    }

    public boolean isAllowLongClickSaveImage() {
        return allowLongClickSaveImage;
    }

    /** Whether the page's loading progress is shown. */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /** The app's version name, as pages read it from the user agent. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure of the lookup yields an empty name instead of an exception.
            return "";
        }
    }
}
