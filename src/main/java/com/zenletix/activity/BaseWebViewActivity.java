/*
 * Forwards the page events to the five abstract callbacks, each after the base's own step: a start
 * first reads the course plan id and source type from the address, a finish or an error first ends
 * the pull refresh, and a JS prompt is cancelled once the subclass has seen it. Around this sit
 * navigation helpers shared by the subclasses and getters for the web view, pull layout, comment
 * fragment, url, title, plan id and source type.
 */
package com.zenletix.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenletix.R;
import com.zenletix.bean.CurrentPageType;
import com.zenletix.util.UtilCommon;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.comment.view.CommentFragment;
import com.zalterix.sdk.utils.MessageCenterUtils;
import com.zalterix.webview.MyWebViewYS;

/**
 * Base of the old web screens of the tabbed app (index, application, my, statfish, meeting,
 * sign-in): a pull-to-refresh system web view over the whole screen and the comment bar below
 * it. The page events go to the screen's callbacks (PageStarted, PageFinished,
 * OverrideUrlLoading, onError, JsPrompt); back walks the page history.
 */
public abstract class BaseWebViewActivity extends BaseActivity {

    /** The web view of the screen. */
    protected MyWebViewYS webView;
    /** Where a sign-in page returns to when it is left. */
    protected String backUrl;
    /** Whether the page was opened from a message (shared into the IM). */
    protected boolean isImPage;
    /** The settings store and the resources, as the sign-in screens use them. */
    protected Utils_SharedPreferences sp;
    protected Resources res;
    /** The kind of page; the sign-in screens set it to HIDE. */
    protected CurrentPageType currentPageType;

    private WebViewPullToRefresh mPulltoRefresh;
    private CommentFragment commentFragment;
    private String url;
    private String titleCustom;
    /**
     * Empty until a page address carries a pid; later pages without one keep it.
     */
    private String coursePid = "";
    /**
     * 0 until a page address carries a whole-number sourceType.
     */
    private int sourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSp();
        res = getRes();
        // Calls the base's getter explicitly, since the override below returns this very field,
        // which is still null here.
        currentPageType = super.getCurrentPageType();
        setContentView(R.layout.activity_base_webview);
        // The layout must hold a WebViewPullToRefresh with this id; every callback below acts on
        // its refreshable view.
        mPulltoRefresh = (WebViewPullToRefresh) findViewById(R.id.base_webview_refresh);
        webView = mPulltoRefresh.getRefreshableView();
        // Looked up from the layout, not created, so the layout must declare this fragment.
        commentFragment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.base_webview_comment);
        // The comment bar shows only on the pages that carry comments (CommonStatfishActivity).
        commentFragment.setVisibility(View.GONE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return OverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Read before the subclass sees the start, so PageStarted can already use
                // getCoursePid and getSourceType.
                readCourse(url);
                PageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ended on every finish, pull or not, before the subclass does its own work.
                mPulltoRefresh.onRefreshComplete();
                PageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // An error ends the refresh too, so a failed reload does not leave it running.
                mPulltoRefresh.onRefreshComplete();
                BaseWebViewActivity.this.onError(view, errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                JsPrompt(view, url, message, defaultValue, result);
                // A prompt the screen did not answer is closed, so the page script goes on.
                result.cancel();
                // Returning true tells the web view the prompt was handled here, so it shows no
                // dialog of its own.
                return true;
            }
        });
    }

    /** The course of a course page: its plan id and source type, read from the page address. */
    private void readCourse(String url) {
        if (url == null) {
            return;
        }
        String pid = UtilCommon.getParamByKey(url, "pid");
        // A page without pid keeps the earlier value: after "?pid=12", a following page with no
        // pid still reports 12.
        if (!TextUtils.isEmpty(pid)) {
            coursePid = pid;
        }
        String type = UtilCommon.getParamByKey(url, "sourceType");
        // Only a whole number is parsed, so e.g. "sourceType=abc" keeps the earlier value.
        if (Utils.isInteger(type)) {
            sourceType = Integer.parseInt(type);
        }
    }

    public abstract void onError(WebView view, int errorCode, String description, String failingUrl);

    /**
     * Its result is shouldOverrideUrlLoading's: true means the link is handled and the web view
     * does not load it.
     */
    public abstract boolean OverrideUrlLoading(WebView view, String url);

    public abstract void PageFinished(WebView view, String url);

    public abstract void PageStarted(WebView view, String url, Bitmap favicon);

    /**
     * The prompt is cancelled right after this returns, whatever the subclass did with it.
     */
    public abstract void JsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result);

    /** A community post opened in this screen; the statfish screen shows its comments. */
    public void gotoCommunity(String url) {
    }

    /** Back in the page history, or leaves the screen at the first page. */
    public void dealWebViewBack() {
        // E.g. after opening A and then B, back shows A; back at A closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishActivity(this);
        }
    }

    /** Opens the sign-in screen of the organisation. */
    public void gotoLoginPage() {
        android.content.Intent intent = new android.content.Intent();
        // The organisation code picks the sign-in screen: one code has a screen of its own, and
        // any other code, or none, gets NativeLoginActivity.
        if ("plateno".equals(com.zalterix.base.utils.Utils.getLocalOrgCode(getMbContext()))) {
            intent.setClass(this, PlatenoLoginActivity.class);
        } else {
            intent.setClass(this, NativeLoginActivity.class);
        }
        gotoActivity(this, intent, null);
    }

    /** Opens the first-run guide (SplashActivity). */
    public void gotoGuidePage() {
        gotoActivity(this, new android.content.Intent(this, SplashActivity.class), null);
    }

    /** Opens the main screen. */
    public void gotoMainPage() {
        UtilCommon.gotoMainPage(this, false, null, null);
    }

    /** The number of unread messages of the signed-in user in the message centre. */
    public int getMsgCount() {
        // The user id stored under USERID selects the count; an empty id is passed when none is
        // stored.
        return MessageCenterUtils.getInstance().getCount(getSp().getString("USERID", ""));
    }

    @Override
    public CurrentPageType getCurrentPageType() {
        // Returns this class's copy, which setCurrentPageType keeps in step with the base's value.
        return currentPageType;
    }

    @Override
    public void setCurrentPageType(CurrentPageType type) {
        currentPageType = type;
        super.setCurrentPageType(type);
    }

    public MyWebViewYS getWebView() {
        return webView;
    }

    public WebViewPullToRefresh getmPulltoRefresh() {
        return mPulltoRefresh;
    }

    public CommentFragment getCommentFragment() {
        return commentFragment;
    }

    public String getUrl() {
        // Only set through setUrl; nothing in this class fills it.
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitleCustom() {
        return titleCustom;
    }

    public void setTitleCustom(String titleCustom) {
        this.titleCustom = titleCustom;
    }

    public String getCoursePid() {
        return coursePid;
    }

    public int getSourceType() {
        return sourceType;
    }
}
