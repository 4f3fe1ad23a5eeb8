/*
 * Shows one outside web page under the shared toolbar, with the left icon acting as a back button.
 * onCreate calls setContentView before any toolbar setter, then sets up the web view and loads the
 * address if one was given. The toolbar icon and the hardware back key both go through goBack,
 * which steps back through the page's history and closes the screen once there is none. onDestroy
 * releases the web view.
 */
package com.ixranix.community.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixranix.community.R;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalterix.sdk.webview.YXTX5WebView;

/**
 * An outside page a post links to (a shared article), in a plain web view: the address comes in
 * "COMMUNITY_WEBVIEW_URL" and the toolbar shows "title". Back goes back in the page's history
 * first, then closes the screen.
 */
public class CommunityOutLinkWebViewActivity extends BaseActivity {

    private YXTX5WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_outlink_webview);
        showToolbarLeftIcon();
        setToolbarLeftIcon(R.drawable.skin_nav_back_icon);
        setToolbarLeftIconListener(this);
        String title = getIntent().getStringExtra("title");
        // A missing title shows an empty toolbar instead of passing null to setText.
        setToolbarTitle(title == null ? "" : title);
        webView = findViewById(R.id.community_outlink_webView);
        // JavaScript and DOM storage are switched on so that pages relying on them can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the view that the load has been handled here.
                return true;
            }
        });
        String url = getIntent().getStringExtra("COMMUNITY_WEBVIEW_URL");
        // With no address the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the left icon is wired to this listener, so any click that reaches it means back.
        goBack();
    }

    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // Back is consumed here, so the default handler never closes the screen while page
            // history remains.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
