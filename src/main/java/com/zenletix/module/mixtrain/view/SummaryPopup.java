package com.zenletix.module.mixtrain.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.zenletix.R;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zalterix.base.frame.view.popup.BasePopup;
import com.zalterix.sdk.webview.YXTWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Popup that shows a mixed-training summary page in a WebView; the task id comes from the "taskId"
 * extra of the given intent.
 */
public class SummaryPopup extends BasePopup<SummaryPopup> {
    public static SummaryPopup create(Context context, Intent intent){
        return new SummaryPopup(context, intent);
    }

    /**
     * The context is kept because initViews needs it for resources and for the private database
     * directory.
     */
    private SummaryPopup(Context context,Intent intent) {
        this.context = context;
        setContext(context);
        this.intent = intent;
    }
    private Intent intent ;
    private Context context ;

    @Override
    protected void initAttributes() {
        setContentView(R.layout.activity_layout_mixtrain_detail_summary,ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside taps do not dismiss the popup, so the close view is the dismiss path set up
        // here; the background behind it is dimmed to half.
        setFocusAndOutsideEnable(false).setBackgroundDimEnable(true).setDimValue(0.5f);
    }


    @Override
    protected void initViews(View view, SummaryPopup summaryPopup) {
        RelativeLayout root = view.findViewById(R.id.mixtrain_summary_root);
        View close = view.findViewById(R.id.mixtrain_summary_close);
        close.setOnClickListener(v->dismiss());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(context.getResources().getColor(R.color.color_white));
        // Radii are (x, y) pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners are rounded by 30px and the bottom stays square.
        gradientDrawable.setCornerRadii(new float[]{30.0f,30.0f,30.0f,30.0f,0.0f,0.0f,0.0f,0.0f});
        root.setBackground(gradientDrawable);
        yxtWebView = view.findViewById(R.id.mixtrain_intro_webview);
        WebSettings settings = yxtWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setDatabaseEnabled(true);
        // getDir creates the app-private "database" directory if it is missing; both the database
        // and app cache paths point at it.
        String name = context.getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setDatabasePath(name);
        settings.setAppCachePath(name);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // The check is strictly greater than 21, so mixed content is allowed only from API 22 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Each override here only delegates to NBSWebViewClient.
        yxtWebView.setWebViewClient(new NBSWebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                return super.shouldOverrideUrlLoading(webView, str);
            }
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
            }
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
            }
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }
        });

        // If the extra is absent, getStringExtra returns null and the URL ends with the text
        // "null".
        String taskId = intent.getStringExtra("taskId");
        String url =  ApiDomainUtils.getInstance().getApiDomain().getMainWebDomain()+"mit/#/app/mixedtraining/mixedsummary/"+taskId;
        loadingUrl(url);
    }

    YXTWebView yxtWebView ;

    /**
     * Every load through this overload sends the "source" and current "token" headers with the
     * request.
     */
    public void loadingUrl(String url) {
        Map<String, String> additionalHttpHeaders = new HashMap<>();
        additionalHttpHeaders.put("source", "503");
        String token = ZenletixDbUtils.getInstance().getToken();
        additionalHttpHeaders.put("token", token);
        loadingUrl(url, additionalHttpHeaders);
    }

    public void loadingUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Before initViews assigns the WebView, nothing is loaded.
        if(yxtWebView!=null){
            yxtWebView.loadUrl(url, additionalHttpHeaders);
        }
    }
}
