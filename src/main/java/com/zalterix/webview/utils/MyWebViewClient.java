package com.zalterix.webview.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.log.alert.AlertBackLinstenerImpl;
import com.zalterix.webview.MyWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * WebViewClient for MyWebView: sends tel:, non-http and some http links to outside activities, and
 * logs load errors on top of the default handling.
 */
public class MyWebViewClient extends WebViewClient {
    /**
     * Read once when the client is built, so later calls use the context that was current then,
     * not the one current at click time.
     */
    private Context mContext = AppManager.getAppManager().getNowContext();
    /** Loading placeholders shown while a page loads; null when the caller gives none. */
    private android.view.View shimmerViewContainer;
    private android.view.View shimmerLayout;

    public MyWebViewClient() {
    }

    public MyWebViewClient(Context context) {
        this.mContext = context;
    }

    public MyWebViewClient(Context context, android.view.View shimmerViewContainer, android.view.View shimmerLayout) {
        this.mContext = context;
        this.shimmerViewContainer = shimmerViewContainer;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // tel: links open through ACTION_VIEW and are consumed. With no captured context they fall
        // through to the checks below.
        if (url.startsWith("tel:") && mContext != null) {
            Intent dialIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mContext.startActivity(dialIntent);
            return true;
        }
        // yxtapp: links skip all handling here and go straight to the default behaviour.
        if (!url.startsWith("yxtapp:")) {
            // The cast assumes this client is only set on a MyWebView. Any other view throws
            // ClassCastException here, outside the try block.
            int openType = ((MyWebView) view).isAllowJumpThird();
            if (!url.startsWith("http")) {
                Log.i("收到非http链接:" + url);
                try {
                    Uri uri = Uri.parse(url);
                    String host = uri.getHost();
                    String scheme = uri.getScheme();
                    // A link with no host, such as "mailto:a@b", is left to the default handling
                    // instead of going to another app.
                    if (TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme))
                        return super.shouldOverrideUrlLoading(view, url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK lets startActivity work even when the captured context is not an
                    // Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // 1 opens the matching app at once and 2 asks the user first. Any other value
                    // drops the link. In every case the URL is consumed and never loaded in the
                    // page.
                    switch (openType) {
                        case 1:
                            PackageManager packageManager = mContext.getPackageManager();
                            // Resolving first means a link that no app handles is silently
                            // ignored.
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
                                // Nothing is launched until leftBtn is called from this dialog.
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
                // Links under this prefix always leave the WebView. They use the context current
                // at click time rather than mContext.
                if (url.startsWith("https://portal.speexx.cn/go/")) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    AppManager.getAppManager().getNowContext().startActivity(intent);
                    return true;
                } else {
                    // A null hit test result is taken as a load not started by a tap. It is
                    // treated as a redirect and reloaded in this view.
                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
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
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest   request) {
        if (request != null && request.getUrl() != null) {
            String path = request.getUrl().getPath();
        }
        return super.shouldInterceptRequest(view, request);

    }


    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load. No path lets it proceed.
        handler.cancel();
    }


    @Override
    public void onReceivedError(WebView view, int i, String s, String s1) {
        super.onReceivedError(view, i, s, s1);
        Log.e("onReceivedError:i:" + i + " s:" + s + " s1:" + s1);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(view, webResourceRequest, webResourceError);
        Log.e("onReceivedError:webResourceRequest:" + webResourceRequest.getUrl() + " webResourceError:" + webResourceError.getErrorCode());
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(view, webResourceRequest, webResourceResponse);
        Log.e("onReceivedHttpError:webResourceRequest:" + webResourceRequest.getUrl() + " webResourceError:" + webResourceResponse.getStatusCode());
    }


    @Override
    public void onPageStarted(WebView view, String s, Bitmap bitmap) {
        super.onPageStarted(view, s, bitmap);
        setShimmerVisibility(android.view.View.VISIBLE);
    }

    private void setShimmerVisibility(int visibility) {
        if (shimmerViewContainer != null) {
            shimmerViewContainer.setVisibility(visibility);
        }
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(visibility);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        setShimmerVisibility(android.view.View.GONE);
        Log.w(s);
        // Network images are turned back on only once a page finishes, so any earlier block lasts
        // until then.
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
