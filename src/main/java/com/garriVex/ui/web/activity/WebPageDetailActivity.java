package com.garriVex.ui.web.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garriVex.R;
import com.garriVex.logic.manager.contact.ContactInterfaceManager;
import com.garriVex.ui.base.activity.ParentActivity;
import com.privalio.ui.customize.CustomErrorView;
import io.bravitra.starfish.common.log.Logger;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalterix.sdk.ui.popup.CustomPopupWidow;
import com.zalterix.sdk.ui.popup.PopupBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * web分享页面
 */
public class WebPageDetailActivity extends ParentActivity {
    private static final String TAG = WebPageDetailActivity.class.getSimpleName();

    public static final String EXTRA_URL = "extra_url";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_SUMMARY = "extra_summary";
    public static final String EXTRA_IMAGE_URL = "extra_image_url";

    private static final int HIDE_LOADING_VIEW = 1;
    private static final int SHOW_ERROR_VIEW = 2;

    private static final int DELAY_TIME = 500;

    public NBSTraceUnit _nbs_trace;

    private String url;
    private String title;
    private String summary;
    private String imageUrl;

    private WebView webview = null;
    private Animation loadingAnim = null;
    private ImageView loadingView = null;
    private View loadingLayout = null;
    private boolean isError = false;
    private CustomErrorView errorView = null;
    private boolean hasLoaded = false;
    /**
     * Static and process-wide, so the most recent registration replaces any earlier one and
     * outlives this activity. If none is registered, the WeChat action does nothing.
     */
    private static volatile IWebPageShareListener shareListener = null;

    public static void registerShareListener(IWebPageShareListener listener) {
        shareListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The four share values are saved so initData can restore them after the activity is
     * recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_URL, url);
        outState.putString(EXTRA_TITLE, title);
        outState.putString(EXTRA_SUMMARY, summary);
        outState.putString(EXTRA_IMAGE_URL, imageUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != webview) {
            webview.onPause();
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        if (null != webview) {
            webview.onResume();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != webview) {
            webview.destroy();
        }
    }

    private void initData(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        url = intent.getStringExtra(EXTRA_URL);
        title = intent.getStringExtra(EXTRA_TITLE);
        summary = intent.getStringExtra(EXTRA_SUMMARY);
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);

        // Saved state overrides the Intent extras only for keys that are present.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey(EXTRA_URL)) {
                url = savedInstanceState.getString(EXTRA_URL);
            }

            if (savedInstanceState.containsKey(EXTRA_TITLE)) {
                title = savedInstanceState.getString(EXTRA_TITLE);
            }

            if (savedInstanceState.containsKey(EXTRA_SUMMARY)) {
                summary = savedInstanceState.getString(EXTRA_SUMMARY);
            }

            if (savedInstanceState.containsKey(EXTRA_IMAGE_URL)) {
                imageUrl = savedInstanceState.getString(EXTRA_IMAGE_URL);
            }
        }
    }

    private void initView() {
        setContentView(R.layout.im_third_party_webview_activity);
        initNavBar();
        setTitle(R.string.im_attach_web_paper_forward);

        showRightButton(true);
        setRightIcon(R.drawable.im_title_bar_icon);
        setRightBtnListener((v) -> {
            CustomPopupWidow customPopupWidow = new CustomPopupWidow();
            List<PopupBean> list = new ArrayList<>();
            // The action strings here must match the case labels in the listener below.
            list.add(new PopupBean(getString(R.string.im_web_page_forward_contact), R.drawable.im_drawable_null, "forward"));
            list.add(new PopupBean(getString(R.string.im_web_page_forward_weChat), R.drawable.im_drawable_null, "wxshare"));
            customPopupWidow.showTipPopupWindow(list, this.findViewById(R.id.line_top));
            customPopupWidow.setListener(action -> {
                switch (action) {
                    case "wxshare":
                        if (null != shareListener) {
                            shareListener.onShare(url, title, summary, imageUrl);
                        }
                        break;
                    case "forward":
                        gotoForwardContactPage();
                        break;
                }
            });
        });

        loadingAnim = AnimationUtils.loadAnimation(this, R.anim.im_loading_anim);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // A linear interpolator keeps the loading icon spinning at a constant speed.
        loadingAnim.setInterpolator(linearInterpolator);

        loadingView = findViewById(R.id.loading_icon);
        loadingLayout = findViewById(R.id.page_loading_layout);
        final RelativeLayout layout = findViewById(R.id.webview_layout);
        // The WebView is created in code and added to the layout. It is paused and resumed with
        // the activity and destroyed in onDestroy.
        webview = new WebView(this);
        layout.addView(webview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        errorView = findViewById(R.id.error_layout);
        errorView.init();
        // Retry always reloads the starting URL, not the page that failed, and showLoading resets
        // the error and loaded flags first.
        errorView.setViewListener(() -> {
            errorView.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
            showLoading();
            webview.loadUrl(url);
        });

        webview.setBackgroundColor(getResources().getColor(R.color.im_white));

        webview.setWebViewClient(new LocalWebViewClient());
        webview.setWebChromeClient(new LocalWebChromeClient());

        WebSettings settings = webview.getSettings();
        // cache
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        //Js
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setPluginsEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // mixed content in compatibility mode
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        showLoading();
        webview.loadUrl(url);
    }

    private void gotoForwardContactPage() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("title", title);
            jsonObject.put("summary", summary);
            jsonObject.put("img", imageUrl);
            jsonObject.put("url", url);

            // Field names are title, summary, img and url. Android's JSONObject.put drops a key
            // whose value is null, so missing values are left out rather than sent as null.
            ContactInterfaceManager.startIntent(this, new ContactInterfaceManager.Builder()
                    .setAction("action_web_share")
                    .setContent(NBSJSONObjectInstrumentation.toString(jsonObject)), 0);
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    private void showLoading() {
        // Both flags are reset here, so back-key handling treats each reload as not yet finished.
        isError = false;
        hasLoaded = false;
        // History is cleared so the start page becomes the bottom of the back stack.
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
            hasLoaded = true;

            // onPageFinished also fires after a failed load; this check keeps the error view from
            // being hidden and the title from being overwritten.
            if (!isError) {
                handler.sendEmptyMessage(HIDE_LOADING_VIEW);

                setTitle(view.getTitle());
            }

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.i(TAG, "onReceivedError");
            // The error view is shown from the handler, which runs on the thread that created this
            // activity. isError becomes true only when the message is handled there.
            handler.sendEmptyMessage(SHOW_ERROR_VIEW);
            view.removeAllViews();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    private final class LocalWebChromeClient extends WebChromeClient {
        @Override
        public void onCloseWindow(WebView view) {
            super.onCloseWindow(view);

            // The page closed its own window. Loading is hidden after 500 ms and the activity
            // finishes.
            handler.sendEmptyMessageDelayed(HIDE_LOADING_VIEW, DELAY_TIME);
            finish();
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Both messages stop the spinner. SHOW_ERROR_VIEW also swaps the WebView for the error
            // view and stops the load in progress.
            if (HIDE_LOADING_VIEW == msg.what) {
                stopLoading();
            } else if (SHOW_ERROR_VIEW == msg.what) {
                stopLoading();
                isError = true;
                errorView.setVisibility(View.VISIBLE);
                webview.setVisibility(View.GONE);
                webview.stopLoading();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // The back key is always consumed. It goes back in page history only after a load has
        // finished without error and history exists; otherwise the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isError && hasLoaded) {
                if (webview.canGoBack()) {
                    Logger.i(TAG, webview.getUrl());
                    webview.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    public interface IWebPageShareListener {
        void onShare(String url, String title, String summary, String imageUrl);
    }
}
