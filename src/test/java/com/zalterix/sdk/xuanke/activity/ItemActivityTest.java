/*
 * Checks how ItemActivity loads a work. For the signed-in user's own work, with tag mine and
 * isDefault false, the web view must load the url with token and design=2 appended as query
 * parameters. The same two values must also be sent as extra HTTP headers. Without a url extra,
 * the activity must finish during setup.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalterix.sdk.webview.YXTWebView;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** A work's page: the signed-in user's own work opens with the token and the design mode; no address closes it. */
@RunWith(RobolectricTestRunner.class)
public class ItemActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer();
        XuankeTestServer.signIn("t-9");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void opensTheOwnWorkWithTheTokenAndDesignMode() {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/works/w5.html").putExtra("workId", "w5")
                .putExtra("workUrl", "http://127.0.0.1/works/w5.html").putExtra("title", "Weekly news")
                .putExtra("workType", "006").putExtra("tag", "mine").putExtra("isDefault", "false");
        // Only created: on resume the screen runs its page's media script, which would be the last load.
        ItemActivity activity = Robolectric.buildActivity(ItemActivity.class, intent).create().get();
        ShadowWebView web = shadowOf((YXTWebView) activity.findViewById(R.id.webview));
        // The expected address is the url plus ?token=t-9&design=2, where t-9 comes from signIn in
        // setup.
        assertEquals("http://127.0.0.1/works/w5.html?token=t-9&design=2", web.getLastLoadedUrl());
        assertEquals("t-9", web.getLastAdditionalHttpHeaders().get("token"));
        assertEquals("2", web.getLastAdditionalHttpHeaders().get("design"));
    }

    @Test
    public void closesWithoutAnAddress() {
        // Full setup is run, and the finish check right after it shows that the activity closes
        // during startup when url is missing.
        ItemActivity activity = Robolectric.buildActivity(ItemActivity.class, new Intent().putExtra("workId", "w5")).setup().get();
        assertTrue(activity.isFinishing());
    }
}
