/*
 * Reads the title and the address from the starting intent in onCreate. It shows the title in the
 * bar and loads the address in the web view with JavaScript on. Back first walks the web view's
 * own history and closes the screen only when no history is left. The web view is destroyed in
 * onDestroy before the activity is torn down.
 */
package com.zalterix.sdk.course.bplayer.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalterix.sdk.course.bplayer.R;

/**
 * Opens the link of a player advertisement (KEY_URL) in a web view under its title (KEY_TITLE).
 */
public class WebviewPlayActivity extends AppCompatActivity {
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_player_activity_webview_play);
        TextView tvTitle = (TextView) findViewById(R.id.tv_webview_play_title);
        findViewById(R.id.img_webview_play_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.webview_play);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        String title = getIntent().getStringExtra(KEY_TITLE);
        tvTitle.setText(title == null ? "" : title);
        String url = getIntent().getStringExtra(KEY_URL);
        // With no address the page stays blank, and a missing title shows as empty text.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
