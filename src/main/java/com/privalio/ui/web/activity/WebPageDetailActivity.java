package com.privalio.ui.web.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.privalio.R;
import com.privalio.ui.base.activity.ParentActivity;
import com.privalio.ui.contact.activity.ChooseForwardContactActivity;
import com.privalio.ui.customize.CustomErrorView;
import com.privalio.ui.customize.RightMenuItem;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ConstantConditions")
@NBSInstrumented
public class WebPageDetailActivity extends ParentActivity implements TraceFieldInterface {

    private static final String TAG = WebPageDetailActivity.class.getSimpleName();

    private static final int HIDE_LOADING_VIEW = 1;
    private static final int SHOW_ERROR_VIEW = 2;
    private static final int DELAY_TIME = 500;

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_CVS_KEY = "extra_cvs_key";
    public static final String EXTRA_MESSAGE_ID = "extra_message_id";

    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_SUMMARY = "extra_summary";
    public static final String EXTRA_IMAGE_URL = "extra_image_url";

    private String url;
    private String title;
    private String summary;
    private String imageUrl;

    private String cvsKey;
    private long messageID;

    private WebView webview = null;
    private Animation loadingAnim = null;
    private ImageView loadingView = null;
    private View loadingLayout = null;
    private boolean isError = false;
    private CustomErrorView errorView = null;

    private boolean hasLoaded = false;

    //分享给微信的接口
    private volatile static IWebPageShareListener shareListener = null;
    public static void registerShareListener(IWebPageShareListener value) {
        shareListener = value;
    }

    @Override
    public void initOnCreateObject(final Bundle savedInstanceState) {
        initData(savedInstanceState);
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_URL, url);
        outState.putString(EXTRA_CVS_KEY, cvsKey);
        outState.putLong(EXTRA_MESSAGE_ID, messageID);
        outState.putString(EXTRA_TITLE, title);
        outState.putString(EXTRA_SUMMARY, summary);
        outState.putString(EXTRA_IMAGE_URL, imageUrl);
        // Fields are written before the superclass call so initData can restore them from the
        // bundle after recreation.
        super.onSaveInstanceState(outState);
    }

    private void initData(final Bundle bundle) {
        Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        cvsKey = intent.getStringExtra(EXTRA_CVS_KEY);
        messageID = intent.getLongExtra(EXTRA_MESSAGE_ID, -1);

        title = intent.getStringExtra(EXTRA_TITLE);
        summary = intent.getStringExtra(EXTRA_SUMMARY);
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);

        // Values saved in onSaveInstanceState take precedence over the launch intent; each key is
        // applied only if present, so a missing key keeps the intent value. messageID falls back
        // to -1 when neither holds it.
        if (null != bundle) {
            if (bundle.containsKey(EXTRA_URL)) {
                url = bundle.getString(EXTRA_URL);
            }
            if (bundle.containsKey(EXTRA_CVS_KEY)) {
                cvsKey = bundle.getString(EXTRA_CVS_KEY);
            }
            if (bundle.containsKey(EXTRA_MESSAGE_ID)) {
                messageID = bundle.getLong(EXTRA_MESSAGE_ID);
            }
            if (bundle.containsKey(EXTRA_TITLE)) {
                title = bundle.getString(EXTRA_TITLE);
            }
            if (bundle.containsKey(EXTRA_SUMMARY)) {
                summary = bundle.getString(EXTRA_SUMMARY);
            }
            if (bundle.containsKey(EXTRA_IMAGE_URL)) {
                imageUrl = bundle.getString(EXTRA_IMAGE_URL);
            }
        }
    }

    private void initView() {
        showActionBar(true);
        // The forward title and right button are shown only when both a conversation key and a
        // message id arrived; without them the menu is still built but its button stays hidden.
        if (CommonUtil.isValid(cvsKey) && CommonUtil.isValid(messageID)) {
            setTitle(R.string.im_web_page_forward_title);
            showRightButton(true);
        }

        setActionBarRightIcon(R.drawable.im_title_bar_icon);

	    RightMenuItem forwardContactItem = new RightMenuItem(1, R.drawable.im_drawable_null, getString(R.string.im_web_page_forward_contact));
        forwardContactItem.setOnItemClickListener((parent, view, position, id) -> gotoForwardContactPage());


	    RightMenuItem forwardWeChatItem = new RightMenuItem(1, R.drawable.im_drawable_null, getString(R.string.im_web_page_forward_weChat));
        // Sharing does nothing unless a listener has been registered; the listener is static, so
        // one registration serves every instance of this screen.
        forwardWeChatItem.setOnItemClickListener((parent, view, position, id) -> {
            if (shareListener != null) {
                shareListener.onShare(url, title, summary, imageUrl);
            }
        });

        List<RightMenuItem> list = new ArrayList<RightMenuItem>();
        list.add(forwardContactItem);
        list.add(forwardWeChatItem);
        setRightMenuItems(list);
        
        setContentView(R.layout.im_third_party_webview_activity);
        
        loadingAnim = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        LinearInterpolator lin = new LinearInterpolator();
        loadingAnim.setInterpolator(lin);
        loadingView = (ImageView) findViewById(R.id.loading_icon);
        loadingLayout = findViewById(R.id.page_loading_layout);
        webview = (WebView)findViewById(R.id.webview);
        errorView = (CustomErrorView) findViewById(R.id.error_layout);
        errorView.init();
        // Retry path: restores the WebView, restarts the loading state and reloads the same url,
        // so a failed load can be retried without reopening the screen.
        errorView.setViewListener(() -> {
            errorView.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            showLoading();
            webview.loadUrl(url);
        });

        webview.setBackgroundColor(getResources().getColor(R.color.im_default_activity_color));
        // Pages are always fetched from the network, never from the WebView cache.
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webview.setWebViewClient(new LocalWebViewClient());
        webview.setWebChromeClient(new LocalWebChromeClient());

        webview.getSettings().setSupportZoom(true);
        webview.getSettings().setJavaScriptEnabled(true);
        // File access is turned off, while JavaScript and multiple windows are allowed;
        // onCloseWindow relies on multiple-window support to close this screen.
        webview.getSettings().setAllowFileAccess(false);
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webview.getSettings().setSupportMultipleWindows(true);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Remote debugging of page contents is enabled only in debuggable builds, and only on
        // KitKat and later, where this static call exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        showLoading();
        webview.loadUrl(url);
    }

    private void gotoForwardContactPage() {
        Intent intent = new Intent(this, ChooseForwardContactActivity.class);
        // Only the message id is passed on to the contact picker; the conversation key stays here.
        intent.putExtra("message_id", messageID);
        startActivity(intent);
    }

    /**
     * Resets both load flags and clears history, so after a retry from the error view Back cannot
     * return to pages from the failed attempt.
     */
    private void showLoading() {
        isError = false;
        hasLoaded = false;
        // Clearing here runs before loadUrl, so history from the previous attempt is dropped; the
        // new page then becomes the first history entry.
        webview.clearHistory();
        webview.clearView();

        loadingLayout.setVisibility(View.VISIBLE);

        loadingView.startAnimation(loadingAnim);
    }

    private void stopLoading() {
        loadingAnim.cancel();
        loadingView.clearAnimation();
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen outright while the page has failed or has not finished
            // loading, so the user is never walked back through a half-loaded or error history;
            // history navigation only applies after onPageFinished has set hasLoaded.
            if (isError || !hasLoaded){//页面加载出错，直接finish
                finish();
            }
            else if (webview.canGoBack()) {
                Logger.i(TAG, webview.getUrl());
                webview.getUrl();
                webview.goBack();
            } else {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public interface IWebPageShareListener {
        void onShare(String url, String title, String summary, String iconUrl);
    }

    private final class LocalWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.i(TAG, "onPageStarted");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.i(TAG, "onPageFinished");
            // Set before the error check so that a page that finishes after an error still counts
            // as loaded, but the loading view is hidden and the title taken from the page only
            // when no error has been shown.
            hasLoaded = true;
            if (!isError) {
                handler.sendEmptyMessage(HIDE_LOADING_VIEW);
                setTitle(view.getTitle());
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.i(TAG, "onReceivedError");
            // The error view is switched in through the handler rather than directly;
            // handleMessage sets isError, so an onPageFinished that runs before the message is
            // handled can still post HIDE_LOADING_VIEW and set the title.
            handler.sendEmptyMessage(SHOW_ERROR_VIEW);
            view.removeAllViews();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private final class LocalWebChromeClient extends WebChromeClient {
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            // The activity finishes when the page closes its window; the delayed hide message is
            // posted to the handler 500 ms later.
            handler.sendEmptyMessageDelayed(HIDE_LOADING_VIEW, DELAY_TIME);
            finish();
        }
    }

    /**
     * All UI changes from load callbacks go through this handler so loading and error views switch
     * on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (HIDE_LOADING_VIEW == msg.what) {
                stopLoading();
            } else if (SHOW_ERROR_VIEW == msg.what) {
                stopLoading();
                // isError stays true until showLoading resets it, which keeps onPageFinished from
                // hiding the error and makes Back finish the activity.
                isError = true;
                errorView.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);

                // Stops the WebView so that a failed load produces no further page work behind the
                // error view.
                webview.stopLoading();
            }
        }
    };
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }
    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();

    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }
}
