/*
 * Reacts to page events for a screen behind IMyWebView. A followed link without the sign-in path
 * is ignored; with it, the first two name=value pairs of the decoded query supply the two signed
 * values, which are posted with the device id, and only a successful answer is acted on: it is
 * stored as the user's info, then the main screen opens. The presenter's context must be an
 * Activity for that step, and a finished page is only logged.
 */
package com.zalterix.webview.basewebview;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.zenletix.util.UtilCommon;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.utils.Utils;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Presenter of the base web view screens. A page start turns pull-to-refresh off (the page turns
 * it on again when it wants it). The partner's sign-in link ("customization/botaoauthorize", which
 * the screen does not load) signs the user in with its two signed values, as the partner's sign-in
 * screen does, and opens the main screen.
 */
public class MyWebViewPresenter {

    private final IMyWebView view;
    private final Context context;

    public MyWebViewPresenter(IMyWebView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /** A link was followed in the page. */
    public void overWriteUrl(WebView webView, String url) {
        if (!url.contains("customization/botaoauthorize")) {
            return;
        }
        Log.w("overWriteUrl: " + url);
        String decoded = Uri.decode(url);
        // With no '?' indexOf gives -1, so the whole text is split; e.g.
        // "…botaoauthorize?u=abc&s=xyz" gives ["u=abc", "s=xyz"].
        String[] params = decoded.substring(decoded.indexOf('?') + 1).split("&");
        // Only positions count: the first two pairs are used whatever their names, and any further
        // pairs are ignored.
        if (params.length < 2 || !params[0].contains("=") || !params[1].contains("=")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("doMainName", "learning.partner-org.example");
        // The value after the first '=': "u=abc" sends "abc", encoded again for the request body.
        map.put("siginVar1", URLEncoder.encode(params[0].substring(params[0].indexOf('=') + 1)));
        map.put("siginVar2", URLEncoder.encode(params[1].substring(params[1].indexOf('=') + 1)));
        map.put("deviceId", Utils.getUUId(context));
        HttpUtil.post(ConstantsData.DEFAULT_BASE_API + "users/platenosyncuser", HttpUtil.getGson().toJson(map), new JsonHttpHandler() {
            @Override
            public void onSuccessJSONObject(int statusCode, JSONObject response) {
                super.onSuccessJSONObject(statusCode, response);
                UtilCommon.nativeSaveUserInfo(response);
                UtilCommon.gotoMainPage((Activity) context, false, null, null);
            }
        });
    }

    /** A page started loading. */
    public void onWebViewStart(WebView webView, String url) {
        view.isAllowRefresh(false);
    }

    /**
     * A page finished loading: the screen has already ended its refresh, and its subclasses act
     * on the page; nothing is left to do here.
     */
    public void onWebViewFinished(WebView webView, String url, boolean isRefresh) {
        Log.w("onWebViewFinished: " + url + " refresh=" + isRefresh);
    }
}
