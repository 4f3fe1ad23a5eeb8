/*
 * Robolectric tests for VideoPlayActivity, reached through the Intent UtilCommon.startVideoPlayer
 * queues, or through the same extras plus a saved-state Bundle. setUp registers a comment-count
 * answer and repoints two Urls fields before any activity is built. It keeps their previous values
 * so tearDown can restore them.
 */
package com.zenletix.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.webview.MyWebView;
import com.zenletix.OldAddresses;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.util.UtilCommon;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older video screen, opened for a course's video as UtilCommon opens it (nothing in this build
 * calls that): the course's comment page loads below the player, and the comment bar shows the
 * server's comment count.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private LocalServer server;
    /**
     * Previous values of the two Urls fields, put back in tearDown so other tests see the
     * addresses unchanged.
     */
    private String oldHost;
    private String oldPlay;

    @Before
    public void setUp() throws Exception {
        // Requests on knowledge/k1 get a count of 5, the number the comment bar must end up
        // showing.
        server = new LocalServer().answer("knowledge/k1", 200, "{\"commentCount\":5}");
        oldHost = OldAddresses.point(Urls.class, "BaseHostUrl", ConstantsData.DEFAULT_BASE_API);
        // getPlayUrl becomes the base plus "knowledge/", so the play request's path starts with
        // knowledge/ and meets the answer registered above.
        oldPlay = OldAddresses.point(Urls.class, "getPlayUrl", ConstantsData.DEFAULT_BASE_API + "knowledge/");
    }

    @After
    public void tearDown() throws Exception {
        // Restored in the reverse order of setUp.
        OldAddresses.point(Urls.class, "getPlayUrl", oldPlay);
        OldAddresses.point(Urls.class, "BaseHostUrl", oldHost);
        server.stop();
    }

    @Test
    public void theVideoOpensWithItsCommentPageAndCount() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the address, id k1, title, p1, c1 and source type 1 are checked later; the
        // remaining arguments are left at zero or false.
        UtilCommon.startVideoPlayer(from, "http://127.0.0.1/media/intro.mp4", "k1", "Intro", 0, "p1", "c1", 1, 0, 0, false, false, false, 0, false);
        Intent next = shadowOf(from).getNextStartedActivity();
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, next).setup().visible().get();
        View player = play.findViewById(R.id.mplayerView), page = play.findViewById(R.id.webpl);
        // Checks layout, not just presence: the player has a height and the comment page starts at
        // or below the player's bottom edge, so the two never overlap.
        assertTrue(player.getHeight() > 0 && page.isShown() && page.getHeight() > 0 && page.getTop() >= player.getBottom()); // the player over the comment page

        MyWebView comments = play.findViewById(R.id.mywebview);
        // The page address is Base_Agent_Url with the knowledge id in the path and pid, cid and
        // the source type 1 as t.
        assertEquals(Urls.Base_Agent_Url + "#/knowledges/k1/commentapp?pid=p1&cid=c1&t=1", comments.getUrl());
        TextView count = play.findViewById(com.zalterix.comment.R.id.tv_comment_count);
        // The count arrives from the server off the main thread, so it is polled rather than read
        // once; contentEquals compares against the CharSequence the TextView holds.
        assertTrue("the comments are counted", LocalServer.await(() -> "5".contentEquals(count.getText())));
        // get() throws NoSuchElementException if no POST on knowledge/k1 was recorded, which fails
        // the test before the body checks.
        String request = server.requests.stream().filter(r -> r.startsWith("POST knowledge/k1")).findFirst().get();
        // The body must carry the plan id and the DistributePlan marker; the whole request is the
        // failure message so a mismatch shows what was sent.
        assertTrue(request, request.contains("\"planId\":\"p1\"") && request.contains("DistributePlan"));
    }

    @Test
    public void theScreenOpensAgainFromSavedState() throws Exception {
        // the extras UtilCommon.startVideoPlayer puts in
        Intent next = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("url", "http://127.0.0.1/media/intro.mp4")
                .putExtra("id", "k1").putExtra("cousename", "Intro").putExtra("pid", "p1").putExtra("cid", "c1").putExtra("sourceType", 1);
        // The Bundle holds only these three keys; setup(saved) hands it to onCreate as
        // savedInstanceState.
        Bundle saved = new Bundle(); // as after the process was ended in the background
        saved.putString("KnowledgeID", "k1");
        saved.putString("url", "http://127.0.0.1/media/intro.mp4");
        saved.putString("cousename", "Intro");
        ActivityController<VideoPlayActivity> play = Robolectric.buildActivity(VideoPlayActivity.class, next).setup(saved);

        MyWebView comments = play.get().findViewById(R.id.mywebview);
        // Only parts of the address are checked since the Bundle lacks pid and the source type;
        // cid=c1 exists only in the Intent, so the extras are still read alongside the saved
        // state.
        assertTrue(comments.getUrl(), comments.getUrl().contains("#/knowledges/k1/commentapp?") && comments.getUrl().contains("cid=c1"));
        // Drives the restored instance to destroyed inside the test.
        play.pause().stop().destroy();
    }
}
