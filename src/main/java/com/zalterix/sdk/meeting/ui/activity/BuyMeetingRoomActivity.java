/*
 * Shows a web page from the "url" intent extra in a YXTWebView and uses the "title" extra as the
 * screen title. onCreate configures the WebView's settings and installs a client that keeps every
 * navigation inside the view and cancels loads on certificate errors. It also sends user-agent
 * parameters carrying the org id and token, and registers a protocol callback through which the
 * page sends messages to native code. A page "ui_navigation_close" message returns RESULT_OK and
 * finishes, which MyHalfMeetingActivity.onActivityResult relies on to close itself too.
 * "biz_alipay_pay" messages are forwarded to PayLogic, and each lifecycle override brackets its
 * super call with tracing calls.
 */
package com.zalterix.sdk.meeting.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.zalterix.sdk.log.bean.ActivityTarget;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.meeting.R;
import com.zalterix.sdk.meeting.logic.PayLogic;
import com.zalterix.sdk.meeting.urlconfig.ConstantsZoomData;
import com.zalterix.sdk.meeting.util.UtilsCommon;
import com.zalterix.sdk.webview.YXTWebView;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;

import java.util.LinkedHashMap;

import org.json.JSONException;

@ActivityTarget(activityName = "ACCESS常见问题", description = "single", logcontent = "进入常见问题页面", positionid = "031001001", referstr1 = "YXTMeetingSDK-Android-v3.9")
public class BuyMeetingRoomActivity extends BaseZoomActivity {

    public NBSTraceUnit _nbs_trace;

    YXTWebView yxt_webview_buy;

    private BuyMeetingRoomActivity instance;

    /**
     * Both defaults are replaced in onCreate by getStringExtra, which yields null when the intent
     * lacks the extra, so these fields can be null afterwards.
     */
    String url = "";
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the trace
        // that activityCreateEndIns closes at the end of this method.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        setTitle(title);
        Log.e("Tag", "--url--: " + url);
        yxt_webview_buy = findViewById(R.id.yxt_webview_buy_ly);
        //设置进度条的高度dp
        yxt_webview_buy.setProgressHeight(3);
//设置进度条颜色
        yxt_webview_buy.setProgressColor(R.color.webview_pbar);
        WebSettings webSetting = yxt_webview_buy.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //开启 Application Caches 功能
        webSetting.setAppCacheEnabled(true);
        // The same cache folder also serves as the database path set further down.
        String cacheDirPath = ConstantsZoomData.getIns().DEFAULT_WEBVIEW_CACHE_FOLDER;

        //设置  Application Caches 缓存目录
        webSetting.setAppCachePath(cacheDirPath);
        //设置  Application Caches 缓存大小
        webSetting.setAppCacheMaxSize(5 * 1024 * 1024);

        // File URLs may load, but from API 16 the two calls below stop file-scheme pages from
        // reading other file URLs or any other origin.
        webSetting.setAllowFileAccess(true);

        //设置WebView可触摸放大缩小
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);//隐藏缩放按钮

        webSetting.setSupportZoom(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setRenderPriority(WebSettings.RenderPriority.LOW);
        webSetting.setBlockNetworkImage(false);
        webSetting.setDatabasePath(ConstantsZoomData.getIns().DEFAULT_WEBVIEW_CACHE_FOLDER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowFileAccessFromFileURLs(false);
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets page audio and video start without a tap.
            webSetting.setMediaPlaybackRequiresUserGesture(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSetting.setUseWideViewPort(true);
        } else {
            //动态调整网页显示的比例
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page may then load some HTTP sub-resources, such as images, instead of
            // having all of them blocked.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Remote WebView debugging is switched on only when the app's FLAG_DEBUGGABLE bit is set;
        // a failure is printed, not rethrown, so page loading continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            try {
                YXTWebView.setWebContentsDebuggingEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        yxt_webview_buy.setWebViewClient(new NBSWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with any certificate problem never shows; nothing lets
                // the user proceed.
                handler.cancel();
                super.onReceivedSslError(view, handler, error);
            }
        });

        yxt_webview_buy.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // LinkedHashMap keeps the four pairs in insertion order when they are handed to
        // setUserAgent.
        LinkedHashMap<String, String> userAgentParams = new LinkedHashMap<>();
        userAgentParams.put("yxtapp", "0");
        userAgentParams.put("galleren", "1");
        userAgentParams.put("orgid", ConstantsZoomData.getIns().getORGID());
        userAgentParams.put("token", ConstantsZoomData.getIns().getTOKEN());
        yxt_webview_buy.setUserAgent(userAgentParams);
        // Every handler calls super first, so the YXTWebView default handling runs before the
        // extra logging or action here.
        yxt_webview_buy.registerProtocolCallBack(new OnProxyCallBack() {
            @Override
            public void proxyCallBack(View view, ProtocolModel protocolModel) throws JSONException {
                super.proxyCallBack(view, protocolModel);
                Log.e("Tag", "--proxyCallBack--: " + protocolModel.toString());
            }

            @Override
            public void biz_util_open(View view, ProtocolModel protocolModel) throws JSONException {
                super.biz_util_open(view, protocolModel);
                Log.e("Tag", "--biz_util_open--: " + protocolModel.toString());
                openNat(protocolModel);
            }

            @Override
            public void biz_util_openlink(View view, ProtocolModel protocolModel) throws JSONException {
                super.biz_util_openlink(view, protocolModel);
                Log.e("Tag", "--protocolModel--: " + protocolModel.toString());
            }

            @Override
            public void ui_navigation_close(View view, ProtocolModel protocolModel) throws JSONException {
                super.ui_navigation_close(view, protocolModel);
                Log.e("Tag", "--ui_navigation_close--: " + protocolModel.toString());
                // RESULT_OK is the value MyHalfMeetingActivity checks to finish itself as well, so
                // closing from the page unwinds both screens.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void biz_alipay_pay(View view, ProtocolModel protocolModel) throws JSONException {
                super.biz_alipay_pay(view, protocolModel);
                // The whole message, in its string form, goes to the PayLogic singleton, which
                // receives the payment outcome from the page.
                PayLogic.getIns().callBackPaymsg(protocolModel.toString());
                Log.e("pay", "payMsg = " + protocolModel.toString());
            }
        });
        // The URL loads only after the client, user agent and protocol callback are in place, so
        // the first request already uses them.
        yxt_webview_buy.loadUrl(url);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Reads the "name" key from the message's param string through UtilsCommon.getProtoPrm and
     * switches on that value.
     */
    public void openNat(ProtocolModel protocolModel) {
        String param = protocolModel.getParam();
        String name = UtilsCommon.getProtoPrm(param, "name");
        switch (name) {
            default:
                break;
        }
    }


    /**
     * Supplies this screen's layout resource through the getLayout method that BaseZoomActivity
     * declares.
     */
    @Override
    public int getLayout() {
        return R.layout.activity_ly_buy_meeting;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded before super handles it, so it is traced even when super
        // consumes it, such as a back press.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // Begin and end calls surround super.onRestart so the time spent inside it is measured.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        // Same bracketing as onRestart, around super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The state monitor is told of the start before super runs; the end call follows super.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        // Stops are reported before super.onStop, matching the order used in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
