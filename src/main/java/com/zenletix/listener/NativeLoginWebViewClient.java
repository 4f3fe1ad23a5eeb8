/*
 * WebView client that, after a native login, copies fields from the login response JSON into the
 * page's localStorage so the web app sees the signed-in user. The first URL seen by onPageStarted
 * or onPageFinished fixes the origin, and pages from any other origin get nothing written. Every
 * finished page from that origin has the values written again, while the one-time follow-up
 * (toolbar, password sign-in, meeting registration, loginFinish, closing the splash screen) runs
 * only on the first such page, guarded by loginDone.
 */
package com.zenletix.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenletix.activity.SplashActivity;
import com.zenletix.util.UtilCommon;
import com.zalterix.base.utils.Utils;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

import org.json.JSONObject;

public class NativeLoginWebViewClient extends WebViewClient {
    /**
     * Login response whose string fields feed localStorage; optString returns an empty string for
     * an absent key, so a missing field is stored as an empty string rather than skipped.
     */
    private JSONObject response;
    private Activity activity;
    private String trustedOrigin;
    private boolean loginDone;
    public NativeLoginWebViewClient(Activity ac, JSONObject jo) {
        response = jo;
        activity=ac;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (trustedOrigin == null) {
            trustedOrigin = originOf(url);
        }
        Log.w("开始加载链接:" + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.w(url);
        // Every navigation is loaded in this same WebView and reported as handled, so links never
        // leave it; each new page then passes through onPageStarted and onPageFinished again.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView mWebView, String url) {
        Log.w("加载url完成:" + url);
        if (trustedOrigin == null) {
            trustedOrigin = originOf(url);
        }
        // A page whose scheme, host or port differs from the first one returns here, skipping both
        // the localStorage writes and the login steps.
        if (!trustedOrigin.equals(originOf(url))) {
            return;
        }
        // 值以 JSON 字符串字面量写入脚本，避免引号等字符破坏脚本
        mWebView.loadUrl("javascript:window.localStorage.setItem('token'," + JSONObject.quote(response.optString("token")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('userName'," + JSONObject.quote(response.optString("fullName")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('userId'," + JSONObject.quote(response.optString("userId")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('orgId'," + JSONObject.quote(response.optString("orgId")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('orgName'," + JSONObject.quote(response.optString("webSiteName")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('websitepicurl'," + JSONObject.quote(response.optString("logoUrl")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('orgCode'," + JSONObject.quote(response.optString("orgCode")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('email'," + JSONObject.quote(response.optString("email")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('mobile'," + JSONObject.quote(response.optString("mobile")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('headPictureUrl'," + JSONObject.quote(response.optString("headPictureUrl")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('isEmailValidated'," + JSONObject.quote(response.optString("isEmailValidated")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('isMobileValidated'," + JSONObject.quote(response.optString("isMobileValidated")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('loginUserName'," + JSONObject.quote(response.optString("userName")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('domainName'," + JSONObject.quote(response.optString("domainName")) + ");");
        mWebView.loadUrl("javascript:window.localStorage.setItem('clientKey'," + JSONObject.quote(response.optString("clientKey")) + ");");
        // deviceId is taken from the device through Utils.getUUId, not from the login response.
        mWebView.loadUrl("javascript:window.localStorage.setItem('deviceId'," + JSONObject.quote(Utils.getUUId(activity)) + ");");
        // onPageFinished fires for every page and redirect, so this flag keeps the sign-in steps
        // below to one run per client instance.
        if (loginDone) {
            return;
        }
        loginDone = true;
        UtilCommon.getToolBar();
        UtilCommon.signInWithPwd();
        UtilCommon.regMeeting(activity);
        loginFinish();
        AppManager.getAppManager().finishActivity(SplashActivity.class);
    }

    private static String originOf(String url) {
        Uri u = Uri.parse(url);
        return u.getScheme() + "://" + u.getHost() + ":" + u.getPort();
    }

    /**
     * Empty hook, called once after the login steps and before the splash activity is finished; a
     * subclass can override it.
     */
    public void loginFinish()
    {

    }
}
