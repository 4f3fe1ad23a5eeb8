/*
 * Drives a shared link from the community page to the post browser. The page script passes linkUrl
 * and post id 5, and the browser loads the link. After its page-finished callback has run, the
 * comment count from the server's reply for post 5 appears.
 */
package com.zalterix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalterix.community.R;
import com.zalterix.sdk.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A shared link on the community page opens in the post browser, under the post's comment bar from the server. */
@RunWith(RobolectricTestRunner.class)
public class NativeBrowseActivityTest {

    @Test
    public void theLinkOpensWithThePostsComments() throws Exception {
        try (LocalServer server = new LocalServer()) {
            // The path includes "v1/" because start puts the API base under it; the count 3 is
            // what the bar must show.
            server.answer("v1/community/posts/5", "{\"commentCount\":3,\"content\":\"A good read\"}");
            CommunityPage.start(server);
            CommunityPage.ask(CommunityPage.open(server.url() + "c/#/index"), "{\"linkUrl\":\"http://localhost/a/1\",\"id\":\"5\"}");

            Intent intent = CommunityPage.next(NativeBrowseActivity.class);
            NativeBrowseActivity post = Robolectric.buildActivity(NativeBrowseActivity.class, intent).setup().get();
            WebView view = (WebView) post.getmWebView().getView();
            assertEquals("http://localhost/a/1", shadowOf(view).getLastLoadedUrl());
            // Robolectric's WebView loads nothing, so the finish callback is called by hand with
            // the same link.
            shadowOf(view).getWebViewClient().onPageFinished(view, "http://localhost/a/1");
            TextView count = post.findViewById(R.id.tv_comment_count);
            // The count comes from the server, so the test waits with a 15000 ms limit for the
            // text "3".
            assertTrue(LocalServer.waitUntil(() -> "3".equals(count.getText().toString()), 15000));
        }
    }
}
