/*
 * Configures the WebView, picks an address and loads it; back presses move through the page
 * history before closing the screen.
 */
package com.zenletix.module.login.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenletix.R;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.base.frame.utils.Utils;

/**
 * 自定义登录页: the organisation's own sign-in page, opened instead of NativeLoginActivity when
 * "isCustomLogin" is set. Its address comes in the "customUrl" extra (the stored "customUrl" when
 * the extra is missing).
 */
public class CustomPageActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_page);
        webView = findViewById(R.id.custom_page_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of passing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("customUrl");
        if (Utils.isEmpty(url)) {
            url = LocalDataTool.getInstance().getString("customUrl");
        }
        // When both sources are empty nothing is loaded and the screen stays blank.
        if (!Utils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Only when there is no earlier page does back leave the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
