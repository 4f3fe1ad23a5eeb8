/*
 * Registers an OnProxyCallBack on a web view and feeds its WebViewClient two yxtbridge addresses.
 * One names ui.navigation.settitle and reaches the matching method with the decoded param; the
 * other has an unknown host and falls back to proxyCallBack. It then checks that callBackJs loads
 * a script giving the page the callback id, the success flag and the answer text.
 */
package com.zalterix.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.WebViewClient;

import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.webview.proxy.OnProxyCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A page's call reaches the handler method of its host, and the answer goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class YXTWebViewTest {

    @Test
    public void bridgeAddressGoesToTheNamedMethodAndUnknownOnesToProxyCallBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YXTWebView webView = new YXTWebView(activity);
        final List<String> seen = new ArrayList<>();
        webView.registerProtocolCallBack(new OnProxyCallBack() {
            @Override
            public void ui_navigation_settitle(View view, ProtocolModel protocolModel) {
                seen.add("title:" + protocolModel.getParam());
            }

            @Override
            public void proxyCallBack(View view, ProtocolModel protocolModel) {
                seen.add("proxy:" + protocolModel.getHost());
            }
        });
        WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();

        // A true return means the view keeps the bridge address instead of loading it. The param
        // is percent-encoded JSON and arrives decoded at the handler.
        assertTrue(client.shouldOverrideUrlLoading(webView, "yxtbridge://ui.navigation.settitle?param=%7B%22title%22%3A%22Hi%22%7D&callbackId=7"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "yxtbridge://biz.unknown.thing?param=%7B%7D"));

        assertEquals("title:{\"title\":\"Hi\"}", seen.get(0));
        assertEquals("proxy:biz.unknown.thing", seen.get(1));

        webView.callBackJs(true, new ProtocolModel("ui.navigation.settitle", "{}", "7"), "{\"ok\":1}");
        // The script load may be posted to the main looper, so the looper is idled before the last
        // loaded URL is read.
        ShadowLooper.idleMainLooper();
        String script = Shadows.shadowOf(webView).getLastLoadedUrl();
        assertTrue(script, script.contains("callback(\"7\",true,\"{\\\"ok\\\":1}\")"));
    }
}
