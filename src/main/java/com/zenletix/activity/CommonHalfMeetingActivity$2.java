package com.zenletix.activity;

import com.tencent.smtt.sdk.WebView;
import com.zalterix.webview.utils.MyWebViewClient;

/**
 * Page client that clears the activity's loading image once the page has loaded.
 */
class CommonHalfMeetingActivity$2 extends MyWebViewClient {
    final CommonHalfMeetingActivity this$0;

    CommonHalfMeetingActivity$2(CommonHalfMeetingActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Runs after every finished page load, including later navigations, so the image is hidden on
     * each of them.
     */
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.this$0.hideImageLoading();
    }
}
