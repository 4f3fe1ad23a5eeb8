/*
 * Works out one address and one title from the intent, then loads that address once in the
 * refreshable web view. A xuanke detail, when present, wins over the "url" extra. Back presses
 * walk the page history before they leave the screen.
 */
package com.zenletix.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.zenletix.R;
import com.zenletix.module.xuanke.bean.XuankeDetail;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.webview.MyWebView;
import com.zalterix.webview.RefreshWebViewNew;

/**
 * Shows a page of an outside address (or a xuanke work) in a web view under the title bar.
 * Extras: "url" and "title"; a xuanke work comes as "xuankeDetail" (its work address is shown).
 */
public class OutLinkWebViewActivity extends BaseActivity {

    RefreshWebViewNew appOutLinkWebView;
    /** The comment page of the old screen; it stays hidden here. */
    MyWebView appOutLinkComment;

    private String url;
    private String title;
    private XuankeDetail xuankeDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_link_web_view);
        title = getIntent().getStringExtra("title");
        xuankeDetail = (XuankeDetail) getIntent().getSerializableExtra("xuankeDetail");
        // When a xuanke detail is present the "url" extra is ignored. The work's title is used
        // only when no non-empty "title" extra came.
        if (xuankeDetail == null) {
            url = getIntent().getStringExtra("url");
        } else {
            url = xuankeDetail.getWorkUrl();
            if (title == null || title.isEmpty()) {
                title = xuankeDetail.getTitle();
            }
        }
        // A null title becomes empty text.
        setToolbarTitle(title == null ? "" : title);
        // A null or empty address leaves the web view without a page.
        if (url != null && !url.isEmpty()) {
            appOutLinkWebView.loadUrl(url);
        }
    }

    /** Back goes back in the page's history first, then closes the screen. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is intercepted, and only while the inner web view has history. Every other key
        // goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && appOutLinkWebView.getMyWebView().canGoBack()) {
            appOutLinkWebView.getMyWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
