/*
 * Opens ItemPreviewActivity with only create run and checks that the page address carries
 * ?token=t-11. It then taps the praise area, with work/praise stubbed to answer result 13. The
 * request must name workId p1, and the counter must move from the intent's praiseNum 12 to 13.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zalterix.sdk.webview.YXTWebView;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A work's preview: the page opens with the user's token, and a praise updates the count from the service. */
@RunWith(RobolectricTestRunner.class)
public class ItemPreviewActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer().answer("work/praise", "{\"status\":\"200\",\"msg\":\"Y\",\"data\":{\"result\":\"13\"}}");
        XuankeTestServer.signIn("t-11");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void opensThePageAndPraisesTheWork() throws Exception {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/works/p1.html").putExtra("workId", "p1")
                .putExtra("workUrl", "http://127.0.0.1/works/p1.html").putExtra("imgUrl", "").putExtra("title", "Greeting guests")
                .putExtra("workType", "004").putExtra("praiseNum", "12").putExtra("readNum", "40");
        // Only create is run, so the assertion reads the load made during creation. Without a
        // design mode, the query holds only the token.
        ItemPreviewActivity activity = Robolectric.buildActivity(ItemPreviewActivity.class, intent).create().get();
        YXTWebView web = activity.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/works/p1.html?token=t-11", shadowOf(web).getLastLoadedUrl());

        TextView praise = activity.findViewById(R.id.title_1);
        assertEquals("12", praise.getText().toString());
        activity.findViewById(R.id.praise_ll).performClick();
        String request = server.next("work/praise");
        assertNotNull("the praise reached the service", request);
        assertTrue(request, request.contains("workId=p1"));
        // The counter changes after the request completes, so the test polls until it reads 13.
        XuankeTestServer.waitFor(() -> "13".contentEquals(praise.getText()));
        assertEquals("13", praise.getText().toString());
    }
}
