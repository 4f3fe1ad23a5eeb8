/*
 * Each test gets a fresh local server, and setUp points the shared static URL configuration at it.
 * tearDown stops the server and puts that static state and the current context back, so the next
 * test starts clean. The test opens a document the way a list does and builds the reader from the
 * intent that was started. It then drives the comment dialog, reading the server's request log to
 * see each call.
 */
package com.zalterix.sdk.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.LocalServer;
import com.zenletix.module.play.activity.PdfVerticalReaderActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The comment bar under a document, at the main API of the signed-in user's domains: it loads the
 * item's comment count; "write a comment" on an item the user has not rated yet opens the box
 * with the stars above the text (the server's check comes half a second later), and sending posts
 * the comment.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentBarTest {
    /**
     * Created anew for each test, and its request log is what the assertions read.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // The default domains are set first, then the main API is replaced below.
        InitConfig.initUrlConfig();
        // as the sign-in does: the answer's cluster names the main API, this machine's server
        InitConfig.initCenterUrl(new JSONObject().put("clusterConfig", new JSONObject().put("MainApiDomain", ConstantsData.DEFAULT_BASE_API)));
    }

    @After
    public void tearDown() {
        server.stop();
        InitConfig.initUrlConfig(); // the start's domains again
        // The current context was set to the test's host activity, which would outlive the test if
        // left in place.
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void writingACommentOnAnUnratedItemOffersTheStars() throws Exception {
        // markFlag false marks the item as not rated yet, and the comment list is empty. The last
        // answer serves the POST that sends a comment.
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Handbook\",\"fileType\":\"pdf\",\"isNewModel\":1,\"relativeFileUrl\":\"doc/k1.pdf\"}")
                .answer("common/get/knowledge/detail", 200, "{\"newPlayListItem\":{\"imageList\":[{\"pageIndex\":1,\"url\":\"\"}]}}")
                .answer("newcomments/knowledge/k1/checkmark", 200, "{\"markFlag\":false}")
                .answer("newcomments/knowledge/k1/kngcomments", 200, "{\"paging\":{\"count\":0},\"datas\":[]}")
                .answer("newcomments", 200, "{\"id\":\"m2\",\"commentContent\":\"Useful\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The document opener runs with this activity as the current context.
        AppManager.getAppManager().setNowContext(host);
        OpenMedia.openKnowledge(host, "Pdf", "DocumentKnowledge", "k1", "", "", 2); // as a list opens a document
        // The started activity is awaited rather than read at once, since opening goes through the
        // server's answers first.
        assertTrue(LocalServer.await(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PdfVerticalReaderActivity.class.getName(), next.getComponent().getClassName());
        // The reader is built from the intent that was started, so it carries the extras the
        // opener put in.
        PdfVerticalReaderActivity reader = Robolectric.buildActivity(PdfVerticalReaderActivity.class, next).setup().get();
        // The request for the item's comments shows that the comment bar under the reader has
        // loaded.
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET newcomments/knowledge/k1/kngcomments"))));

        reader.findViewById(R.id.tv_edit_comment).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        RatingBar stars = box.findViewById(R.id.rating_score);
        // The stars show only after the rating check answers, so they are awaited.
        assertTrue(server.requests.toString(), LocalServer.await(() -> stars.isShown()));
        // An unrated item starts at the full 5 stars, and that 5 is what the POST must carry.
        assertEquals(5f, stars.getRating(), 0f);
        EditText text = box.findViewById(R.id.edit_comment);
        assertEquals(View.VISIBLE, text.getVisibility());

        text.setText("Useful");
        box.findViewById(R.id.btn_commit).performClick();
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream()
                .anyMatch(r -> r.startsWith("POST newcomments ") && r.contains("\"commentContent\":\"Useful\"") && r.contains("\"commentScore\":5"))));
        // The dialog closes once the POST has been answered.
        assertTrue(LocalServer.await(() -> !box.isShowing()));
    }
}
