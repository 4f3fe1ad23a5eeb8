/*
 * Builds NewItemActivity from an intent carrying a work's url and details, then checks two things.
 * First, the web view loaded that url. Second, a protocol call pushed into the web view makes the
 * activity start LoginActivity. A XuankeTestServer is created before and stopped after the test,
 * and none of its requests are inspected here.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalterix.sdk.webview.YXTWebView;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A newly made work's page: it loads the work, and the page's sign-in call opens the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class NewItemActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loadsTheWorkAndAnswersThePagesSignInCall() {
        // The url and workUrl extras name the same page. The assertion below needs only a prefix
        // match, so the loaded url still passes if the activity adds a query to it.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/works/n1.html").putExtra("workId", "n1")
                .putExtra("imgUrl", "").putExtra("title", "New work").putExtra("workUrl", "http://127.0.0.1/works/n1.html");
        // Only create() runs. A non-null last loaded url therefore shows the page load is started
        // while the activity is being created.
        NewItemActivity activity = Robolectric.buildActivity(NewItemActivity.class, intent).create().get();
        YXTWebView web = activity.findViewById(R.id.webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull(loaded);
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1/works/n1.html"));

        // The web view gets the same protocol model a page would send: the action biz.util.open,
        // JSON parameters with type xk_login, and callback id c1.
        web.dispatchProtocol(new ProtocolModel("biz.util.open", "{\"type\":\"xk_login\"}", "c1"));
        // getNextStartedActivity returns the start recorded by the handler. Null here would mean
        // the call opened no screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the sign-in opened", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
