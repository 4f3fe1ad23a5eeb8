/*
 * Loads one of two fixed service pages in a WebView, chosen by the "type" extra and shown under
 * the "title" extra. Links open inside the screen, and back steps through the page history.
 */
package com.zalterix.sdk.xuanke.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.data.AppContext;
import com.zalterix.sdk.xuanke.data.ConstURL;

/**
 * A page of the xuanke service under a title: the user agreement (from sign-up and settings) or,
 * with type "set", the page about the xuanke space.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_xk_yxtsdk);
        findViewById(R.id.web_title_bar).setBackgroundColor(AppContext.title_bar_color);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.web_title)).setText(title == null ? "" : title);
        findViewById(R.id.web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.web_view);
        // A plain WebViewClient keeps link taps in this WebView instead of passing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl(getIntent().getStringExtra("type")));
    }

    /** The about page for type "set", else the user agreement. */
    static String pageUrl(String type) {
        // Any type other than exactly "set", null included, gives the agreement.
        return "set".equals(type) ? ConstURL.PAGE_ABOUT : ConstURL.PAGE_AGREEMENT;
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and leaves the screen only when there is
        // nothing to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy so it is released along with the
            // screen.
            webView.destroy();
        }
        super.onDestroy();
    }
}
