/*
 * Drives a YXTWebView through its WebViewClient as a page would. Bridge addresses go to
 * shouldOverrideUrlLoading, and the registered OnProxyCallBack records which handler each one
 * reached. callBackJs is checked for the script it loads back into the page. Both tests use
 * webViewNotingCalls, whose handler appends a tagged string to the shared list, so the assertions
 * read the calls in the order they arrived.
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

    /** A web view whose handler notes each call in seen. */
    private static YXTWebView webViewNotingCalls(final List<String> seen) {
        // A set-up Activity gives the web view a real context under Robolectric.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YXTWebView webView = new YXTWebView(activity);
        // Title calls are tagged with their decoded param and every other call with its host, so
        // the list shows which method the dispatch chose.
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
        return webView;
    }

    @Test
    public void bridgeAddressGoesToTheNamedMethodAndUnknownOnesToProxyCallBack() {
        final List<String> seen = new ArrayList<>();
        YXTWebView webView = webViewNotingCalls(seen);
        WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();

        // The param is URL-encoded JSON that decodes to {"title":"Hi"}; true means the client
        // consumed the address instead of loading it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "yxtbridge://ui.navigation.settitle?param=%7B%22title%22%3A%22Hi%22%7D&callbackId=7"));
        // No handler is named for biz.unknown.thing, so this call should fall through to
        // proxyCallBack.
        assertTrue(client.shouldOverrideUrlLoading(webView, "yxtbridge://biz.unknown.thing?param=%7B%7D"));

        assertEquals("title:{\"title\":\"Hi\"}", seen.get(0));
        assertEquals("proxy:biz.unknown.thing", seen.get(1));

        webView.callBackJs(true, new ProtocolModel("ui.navigation.settitle", "{}", "7"), "{\"ok\":1}");
        // Runs work posted to the main looper so the callback script has been loaded before the
        // last URL is read.
        ShadowLooper.idleMainLooper();
        String script = Shadows.shadowOf(webView).getLastLoadedUrl();
        // The callback id and success flag come first, and the result JSON follows as a quoted
        // string with its inner quotes escaped.
        assertTrue(script, script.contains("callback(\"7\",true,\"{\\\"ok\\\":1}\")"));
    }

    @Test
    public void aPageALinkLedToOnAnotherHostCannotCallTheApp() {
        final List<String> seen = new ArrayList<>();
        YXTWebView webView = webViewNotingCalls(seen);
        WebViewClient client = Shadows.shadowOf(webView).getWebViewClient();
        webView.loadUrl("https://h5.example.com/home"); // the app's own page
        assertTrue(client.shouldOverrideUrlLoading(webView, "yxtbridge://ui.navigation.settitle?param=%7B%22title%22%3A%22Home%22%7D"));
        // Puts another host's page on top of the history without loading it, so the bridge call
        // below comes from that page.
        Shadows.shadowOf(webView).pushEntryToHistory("https://ads.example.org/offer"); // the user follows a link off it

        assertTrue(client.shouldOverrideUrlLoading(webView, "yxtbridge://ui.navigation.settitle?param=%7B%22title%22%3A%22Offer%22%7D"));
        // Only the Home title was handled; the Offer call was consumed but never reached the
        // handler.
        assertEquals("[title:{\"title\":\"Home\"}]", seen.toString());
    }
}
