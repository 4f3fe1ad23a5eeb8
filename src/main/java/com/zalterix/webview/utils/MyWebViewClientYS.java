package com.zalterix.webview.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.webview.MyWebViewYS;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Same link routing as MyWebViewClient, but for the android.webkit WebView through
 * NBSWebViewClient.
 */
public class MyWebViewClientYS extends NBSWebViewClient {
    /**
     * Read once at construction, so this is the context that was current when the client was
     * built.
     */
    private Context mContext = AppManager.getAppManager().getNowContext();

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // mContext only gates this branch. The dial intent starts from the context current at
        // click time.
        if (url.startsWith("tel:") && mContext != null) {
            Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            AppManager.getAppManager().getNowContext().startActivity(dialIntent);
            return true;
        }
        // Every URL except tel: is logged before routing.
        Log.w("跳转URL:" + url);
        if (!url.startsWith("yxtapp:")) {
            // Assumes the view is a MyWebViewYS. Any other view throws ClassCastException here,
            // outside the try block.
            int openType = ((MyWebViewYS) view).isAllowJumpThird();
            if (!url.startsWith("http")) {
                Log.i("收到非http链接:" + url);
                try {
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();
                    String scheme = uri.getScheme();
                    // A link with no host or scheme is left to the default handling.
                    if (TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme))
                        return super.shouldOverrideUrlLoading(view, url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // 1 opens the matching app at once and 2 asks first. Any other value drops the
                    // link. In all three cases the URL is consumed.
                    switch (openType) {
                        case 1:
                            PackageManager packageManager = mContext.getPackageManager();
                            // An intent that no activity resolves is ignored without launching.
                            ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
                            // 有响应的activity
                            if (resolveInfo != null) {
                                try {
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    Log.e("应用不存在", true);
                                }
                            }
                            break;
                        case 2:
                            PackageManager packageManager1 = mContext.getPackageManager();
                            ResolveInfo resolveInfo1 = packageManager1.resolveActivity(intent, 0);
                            // 有响应的activity
                            if (resolveInfo1 != null) {
                                Alert.getInstance().showTwo("即将要跳出应用,是否允许", "警告", "允许", "取消", new AlertBackLinstenerImpl() {
                                    @Override
                                    public void leftBtn() {
                                        try {
                                            mContext.startActivity(intent);
                                        } catch (Exception e) {
                                            Log.e("activity不存在", true);
                                        }
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                } catch (Exception e) {
                    Log.e(e.getMessage(), true);
                }
            } else {
                if (url.startsWith("https://portal.speexx.cn/go/")) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    AppManager.getAppManager().getNowContext().startActivity(intent);
                    return true;
                } else {
                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
                    // A null hit test result is treated as a redirect and reloaded in this view.
                    if (!TextUtils.isEmpty(url) && hitTestResult == null) {//重定向
                        view.loadUrl(url);
                        return true;
                    }
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (request != null && request.getUrl() != null) {
            String path = request.getUrl().getPath();
        }
        return super.shouldInterceptRequest(view, request);

    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load.
        handler.cancel();
    }


    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        Log.w(s);
        webView.getSettings().setBlockNetworkImage(false);
    }

    /**
     * 读取本地静态资源
     */
    private WebResourceResponse getWebResourceResponse(String url, String mimeType, String subDir) {
        WebResourceResponse webResourceResponse = null;
        if (!TextUtils.isEmpty(url)) {
            File file;
            InputStream is;
            try {
                String path = AppManager.getAppManager().getNowContext().getExternalCacheDir().getAbsolutePath() + File.separator + "web_cache" + File.separator + subDir + File.separator;
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                file = new File(path + fileName);
                if (!file.exists()) {
                    return null;
                } else {
                    is = new FileInputStream(path + fileName);
                    webResourceResponse = new WebResourceResponse(mimeType, "utf-8", is);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return webResourceResponse;
    }
}
