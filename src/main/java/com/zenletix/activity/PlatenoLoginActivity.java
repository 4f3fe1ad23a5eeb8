/*
 * Signs a user in through an external web login page. onCreate loads that page in the base
 * WebView. OverrideUrlLoading catches a URL containing "customization/botaoauthorize", decodes it
 * and hands it to ptLogin. ptLogin takes the values of the first two query parameters and posts
 * them with a device id to users/platenosyncuser. It then stores the returned user info and loads
 * an agent route in a fresh MyWebViewYS, whose loginFinish override opens the main page and closes
 * this screen. The loading dialog shown before the post is closed on failure or in loginFinish.
 */
package com.zenletix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.zenletix.R;
import com.zenletix.listener.NativeLoginWebViewClient;
import com.zenletix.util.UtilCommon;
import com.zalterix.base.utils.Utils;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.http.HttpUtil;
import com.zalterix.http.JsonHttpHandler;
import com.zalterix.log.Log;
import com.zalterix.webview.MyWebViewYS;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlatenoLoginActivity extends BaseWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.common_title_login));

        // Fixed login page; ptLogin sends its own fixed doMainName value to the backend.
        String platnoLoginUrl = "http://learning.partner.example/LoginMWeb.aspx";

        getWebView().loadUrl(platnoLoginUrl);

    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public boolean OverrideUrlLoading(WebView view, String url) {
        // Only URLs containing the marker are acted on, and the method returns true for every URL,
        // matched or not.
        if (url.contains("customization/botaoauthorize")) {
            try {
                Log.w("overLoadingUrl:" + url);
                // After decoding, ptLogin splits plain-text values and then re-encodes each one
                // before posting.
                url = URLDecoder.decode(url, "utf-8");
                ptLogin(url);
            } catch (UnsupportedEncodingException e) {
                Log.e(e.getMessage(), true);
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public void PageFinished(WebView view, String url) {

    }

    @Override
    public void PageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void JsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Only logs the prompt; nothing is returned to the page here.
        Log.w("url:" + url + "message:" + message + "defaultValue:" + result + "url:" + result);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With no WebView history, back opens the home screen in a new task instead of
                // finishing, so this activity stays in the background.
                if (!getWebView().canGoBack()) {
                    //直接返回手机桌面
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    // backUrl comes from the base class; when set, it takes priority over the
                    // WebView history.
                    if (!TextUtils.isEmpty(backUrl)) {
                        //返回上面要求的某个界面
                        getWebView().loadUrl(backUrl);
                    } else {
                        //返回到H5的上一级
                        getWebView().goBack();
                    }

                }
                break;
        }
        // Returns false even after handling back, and the base onKeyDown is not called.
        return false;
    }


    private void ptLogin(String url) {
        if (url != null) {
            if (url.contains("?")) {
                // canshu keeps the leading "?", but reading the text after the first "=" still
                // gives the value. Example: "...?a=x&b=y" yields SignVar1 "x" and SignVar2 "y". If
                // there are fewer than two parameters, or either lacks "=", nothing happens and
                // the user stays on the page with no message.
                String canshu = url.substring(url.indexOf("?"));
                if (canshu.length() > 0) {
                    String[] strUrlParams = canshu.split("&");
                    if (strUrlParams.length > 1) {
                        if (strUrlParams[0].contains("=") && strUrlParams[1].contains("=")) {
                            String SignVar1 = strUrlParams[0].substring(strUrlParams[0].indexOf("=") + 1);
                            String SignVar2 = strUrlParams[1].substring(strUrlParams[1].indexOf("=") + 1);
                            Log.w("SignVar1 and SignVar2 parsed");

                            Map<String, Object> map = new HashMap<>();
                            map.put("doMainName", "learning.partner-org.example");
                            // The one-argument URLEncoder.encode uses the platform default
                            // charset.
                            map.put("siginVar1", URLEncoder.encode(SignVar1));
                            map.put("siginVar2", URLEncoder.encode(SignVar2));
                            map.put("deviceId", Utils.getUUId(getMbContext()));
                            String paramJsonString = HttpUtil.getGson().toJson(map);
                            // Shown before the post and closed in onFailure or loginFinish. If
                            // loginFinish never runs after a success, the dialog stays open.
                            getLoadingDialog().show();
                            HttpUtil.post(Urls.BaseHostUrl + "users/platenosyncuser", paramJsonString, new JsonHttpHandler() {
                                @Override
                                public void onSuccessJSONObject(int statusCode, JSONObject response) {
                                    super.onSuccessJSONObject(statusCode, response);
                                    // The same Utils.getUUId value sent as deviceId is stored as
                                    // DEVICEID.
                                    getSp().putString("DEVICEID", Utils.getUUId(PlatenoLoginActivity.this));
                                    UtilCommon.nativeSaveUserInfo(response);
                                    // This WebView is never added to a layout. It only loads the
                                    // "#/appwritelocalstorage" route with a client built from the
                                    // login response, and loginFinish ends the flow.
                                    MyWebViewYS webView = new MyWebViewYS(getMbContext());

                                    webView.setWebViewClient(new NativeLoginWebViewClient(PlatenoLoginActivity.this, response) {
                                        @Override
                                        public void loginFinish() {
                                            // The main page is started, then the dialog is closed
                                            // and this activity finishes.
                                            UtilCommon.gotoMainPage(PlatenoLoginActivity.this, false, null, null);
                                            getLoadingDialog().dismiss();
                                            finish();
                                        }
                                    });
                                    webView.loadUrl(Urls.Base_Agent_Url + "#/appwritelocalstorage");
                                }

                                @Override
                                public void onFailure(int statusCode, String responseString) {
                                    super.onFailure(statusCode, responseString);
                                    getLoadingDialog().dismiss();
                                }
                            });
                        }


                    }

                }
            }
        }
    }


}
