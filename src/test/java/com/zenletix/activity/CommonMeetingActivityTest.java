/*
 * Starts CommonMeetingActivity at a meeting route and feeds its web chrome client an open_h5
 * prompt with target _blank. The test then follows the CommonStatfishActivity that this starts.
 * That screen's open_native prompt, with appComment set, makes it fetch knowledge k1 from the
 * local server, and the answer's comment count and title must then show in the comment bar and the
 * screen's title. setUp redirects two Urls addresses to the server, and tearDown restores them in
 * reverse order.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.TextView;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.utils.constants.Urls;
import com.zenletix.OldAddresses;
import com.zenletix.module.LocalServer;

import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A meeting page (opened with its address; nothing in the app opens it) opens a page in a new
 * window; when that page shows a course, the comment bar shows the course's comment count from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonMeetingActivityTest {
    private LocalServer server;
    private String oldHost;
    private String oldPlay;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("knowledges/k1", 200, "{\"commentCount\":3,\"title\":\"Greeting guests\"}");
        // Both addresses point at the server. getPlayUrls carries the knowledges/ prefix, so the
        // course id k1 completes the answered path knowledges/k1.
        oldHost = OldAddresses.point(Urls.class, "BaseHostUrl", ConstantsData.DEFAULT_BASE_API);
        oldPlay = OldAddresses.point(Urls.class, "getPlayUrls", ConstantsData.DEFAULT_BASE_API + "knowledges/");
    }

    @After
    public void tearDown() throws Exception {
        OldMain.reset();
        OldAddresses.point(Urls.class, "getPlayUrls", oldPlay);
        OldAddresses.point(Urls.class, "BaseHostUrl", oldHost);
        server.stop();
    }

    @Test
    public void aPageOpenedInANewWindowShowsItsCoursesComments() throws Exception {
        Intent start = new Intent().putExtra("url", Urls.Base_Agent_Url + "#/meeting/m1");
        CommonMeetingActivity meeting = Robolectric.buildActivity(CommonMeetingActivity.class, start).setup().get();
        assertEquals(Urls.Base_Agent_Url + "#/meeting/m1", shadowOf(meeting.getWebView()).getLastLoadedUrl());
        // The _blank target is what the test expects to start a separate screen rather than load
        // the course in place.
        prompt(meeting, "open_h5", "{\"url\":\"" + Urls.Base_Agent_Url + "#/course/k1\",\"target\":\"_blank\"}");
        Intent next = shadowOf(meeting).getNextStartedActivity();
        assertEquals(CommonStatfishActivity.class.getName(), next.getComponent().getClassName());

        CommonStatfishActivity page = Robolectric.buildActivity(CommonStatfishActivity.class, next).setup().get();
        assertEquals(Urls.Base_Agent_Url + "#/course/k1", shadowOf(page.getWebView()).getLastLoadedUrl());
        // The course is named only by knowledgeid k1, because pid and cid are empty, so the count
        // comes from the knowledges/k1 answer.
        prompt(page, "open_native", "{\"appComment\":true,\"knowledgeid\":\"k1\",\"pid\":\"\",\"cid\":\"\",\"sourceType\":\"SingleStudy\"}");
        TextView count = page.findViewById(com.zalterix.comment.R.id.tv_comment_count);
        // The count arrives with the server's answer, so the text is awaited. contentEquals
        // compares the CharSequence directly, without turning it into a String first.
        assertTrue("the course's comments are counted", LocalServer.await(() -> "3".contentEquals(count.getText())));
        assertEquals(View.VISIBLE, page.getCommentFragment().getView().getVisibility());
        assertEquals("Greeting guests", page.getTitleCustom());
    }

    /** The page asks the app for something (its parameter URL-encoded, as the web app sends it). */
    private static void prompt(BaseWebViewActivity screen, String what, String param) throws Exception {
        // URLEncoder.encode percent-escapes the JSON's braces, quotes, colons and commas. For
        // example, { becomes %7B, so the screen has to decode param before parsing it.
        String message = "yxtapp:ntv_util:" + what + "?param=" + URLEncoder.encode(param, "UTF-8");
        // The message goes straight to the chrome client's onJsPrompt, which is how a page's
        // prompt call reaches it. The result's confirm callback is empty because the reply is not
        // checked.
        shadowOf(screen.getWebView()).getWebChromeClient().onJsPrompt(screen.getWebView(), message, "", "", new JsPromptResult(r -> { }));
    }
}
