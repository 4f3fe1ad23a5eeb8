/*
 * Opens the web app's registration route inside the base web screen and leaves every page callback
 * empty, so the base class alone shapes how the page behaves.
 */
package com.zenletix.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.zenletix.R;
import com.zalterix.base.utils.constants.Urls;

/**
 * Company registration, opened from the first-run guide (SplashActivity): the register page of
 * the web app, as the older RegistActivity opens it.
 */
public class CompanyRegisterActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.title_regist));
        // The route follows a fragment mark on the base address, so the web app's own router, not
        // the server, picks the register page.
        getWebView().loadUrl(Urls.Base_Agent_Url + "#/appregister");
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public boolean OverrideUrlLoading(WebView view, String url) {
        // Returning false lets the web view load every link itself, so the screen never takes a
        // navigation over.
        return false;
    }

    @Override
    public void PageFinished(WebView view, String url) {
    }

    @Override
    public void PageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void JsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
    }
}
