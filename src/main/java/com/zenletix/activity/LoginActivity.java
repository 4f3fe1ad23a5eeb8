/*
 * Hosts the login flow in the WebView inherited from BaseWebViewActivity and picks the first page
 * from stored preferences. Page callbacks drive navigation. A prompt carrying the login scheme
 * with a validated mobile flag, or the open-home scheme, marks the user as entered, starts the
 * token refresh alarm and opens the main page. The preference "is_entered" and the field
 * isNeedShowGuide decide whether the toolbar back icon shows and what the back key does. initData
 * runs before loadFirstPage so the page type and guide flag are set before anything loads.
 */
package com.zenletix.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.Toast;

import com.zenletix.R;
import com.zenletix.poll.RefreshTokenHandler;
import com.zenletix.bean.CurrentPageType;
import com.zenletix.util.Utils_Common;
import com.zalterix.library.common.http.UrlCollection;
import io.bravitra.starfish.common.log.Logger;
import com.zalterix.library.common.utils.URLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录&&注册Activity
 */
public class LoginActivity extends BaseWebViewActivity {
    private final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Time of the last back press while entered. It is static, so the value is shared by every
     * instance and outlives the activity; it backs the two-second double-press exit.
     */
    private static long firstTime;
    /**
     * Read once in initData and unboxed wherever it is negated or combined.
     */
    private Boolean isNeedShowGuide;
    /**
     * Same object as this; passed to finishActivity and to RefreshTokenHandler.getInstance.
     */
    private LoginActivity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setTitle(res.getString(R.string.title_login));
        loadFirstPage();
        hideToolBarRightIcon();
    }

    private void initData() {
        instance = this;
        currentPageType = CurrentPageType.HIDE;
        isNeedShowGuide = (Boolean) sp.getBoolean("isNeedShowGuide");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A user who has entered, or one who needs no guide, gets no back icon. Otherwise the icon
        // is tagged "back" so onClick treats it as navigation.
        if (sp.getBoolean("is_entered") || !isNeedShowGuide) {
            hideToolBarLeftIcon();
            return;
        }
        showToolBarLeftIcon();
        setToolBarLeftIconTag("back");
        setToolBarLeftIconListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (sp.getBoolean("is_entered")) { // 已登录
                    // Example: a press at 10000 ms only shows the toast and sets firstTime. A
                    // press at 11500 finishes because 12000 > 11500. A press at 12500 shows the
                    // toast again.
                    if (firstTime + 2000 > System.currentTimeMillis()) {
                        finishActivity(instance);
                    } else {
                        Toast.makeText(this, getString(R.string.toast_double_click_to_exit), Toast.LENGTH_SHORT).show();
                    }
                    firstTime = System.currentTimeMillis();
                    return true;
                } else {
                    // Not entered and no guide: close and let the default back handling run. With
                    // a guide, open the guide page and fall through to super as well.
                    if (!isNeedShowGuide) {
                        finishActivity(instance);
                        return super.onKeyDown(keyCode, keyEvent);
                    }

                    gotoGuidePage();
                }
                break;

        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean OverrideUrlLoading(WebView webView, String url) {
        Logger.i(TAG, "--> OverrideUrlLoading() url = " + url);
        // Only the registration scheme is handled here: its URL is handed to saveUserInfo and
        // false is returned. Every other URL returns true.
        if (url.startsWith("yxtapp:ntv_util:user_reg")) {
            Utils_Common.saveUserInfo(url);
            return false;
        }

        return true;
    }

    @Override
    public void PageFinished(WebView view, String url) {
        Logger.i(TAG, "--> PageFinished() url = " + url);
        // Because && covers the whole parenthesised test, the back icon only appears when a guide
        // is needed.
        if ((url.equals(UrlCollection.Base_Agent_Url + "#/forgetpwd") || !sp.getBoolean("is_entered")) && isNeedShowGuide) {
            showToolBarLeftIcon();
            setToolBarLeftIconListener(this);
            setToolBarLeftIconTag("back");
        } else if (url.startsWith(UrlCollection.Base_Agent_Url + "#/index")) {
            gotoMainPage();
        } else {
            hideToolBarLeftIcon();
        }
    }

    @Override
    public void PageStarted(WebView view, String url, Bitmap favicon) {
        Logger.i(TAG, "--> PageStarted() url " + url);
    }

    @Override
    public void JsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // && binds tighter than ||, so the login scheme also needs a validated mobile, while
        // open_home alone is enough. The prompt is cancelled in every case, so the page never
        // waits for a value.
        if (url.startsWith("yxtapp:ntv_util:user_login") && isMobileValid(url) || url.startsWith("yxtapp:ntv_util:open_home")) {
            sp.putBoolean("is_entered", true);
            RefreshTokenHandler.getInstance(instance).initAlarmTask();
            gotoMainPage();
        }

        result.cancel();
    }

    @Override
    public void onError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        switch (view.getId()) {
            case R.id.actionbar_left_icon:
                // The left icon is tagged "back" in onResume and PageFinished. On the login route
                // it leaves for the guide; elsewhere it loads backUrl if one is set, or else steps
                // back in WebView history.
                if (tag.equals("back")) {
                    if (webView.getUrl().contains(UrlCollection.Base_Agent_Url + "#/login")) {
                        gotoGuidePage();
                    } else {
                        if (!TextUtils.isEmpty(backUrl)) {
                            webView.loadUrl(backUrl);
                        } else {
                            webView.goBack();
                        }
                    }
                } else {
                    super.onClick(view);
                }
                break;
        }
    }

    /**
     * 判断手机号是否绑定
     */
    private boolean isMobileValid(String url) {
        Map<String, String> map = new HashMap<String, String>();
        map = URLUtils.URLParseParam3(url);

        boolean isMobileValid = false;
        try {
            if (new JSONObject(map.get("param")).optInt("isMobileValidated") == 1) {
                isMobileValid = true;
            } else {
                isMobileValid = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isMobileValid;
    }

    /**
     * With a matching org code, one of two fixed portal pages is loaded, chosen by "isTest".
     * Otherwise the agent login route is loaded, with a "d" value from preferences and "t=1"
     * appended when "isCustom" is set.
     */
    private void loadFirstPage() {
        String url;
        if ("plateno".equals(sp.getString("ORGCODE"))) {
            if (sp.getBoolean("isTest")) {
                url = "http://test.partner-portal.example:4001/LoginMWeb.aspx";
            } else {
                url = "http://study.partner-portal.example/LoginMWeb.aspx";
            }
            webView.loadUrl(url);
        } else {
            String params = "";
            if (sp.getBoolean("isCustom")) {
                params = "?d=" + sp.getString("hz.galleren.cn") + "&t=1";
            }
            webView.loadUrl(UrlCollection.Base_Agent_Url + "#/login" + params);
        }
    }
}
