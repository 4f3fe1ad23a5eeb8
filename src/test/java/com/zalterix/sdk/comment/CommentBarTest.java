package com.zalterix.sdk.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.log.AppManager;
import com.zalterix.sdk.comment.constant.DomainComment;
import com.zenletix.R;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.LocalServer;
import com.zenletix.module.play.activity.PdfVerticalReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The comment bar under a document: "write a comment" on an item the user has not rated yet
 * opens the box with the stars above the text (the server's check comes half a second later).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentBarTest {
    private LocalServer server;
    private String oldCommentBase;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        InitConfig.initUrlConfig();
        oldCommentBase = DomainComment.DEFAULT_BASE_API;
        DomainComment.DEFAULT_BASE_API = ConstantsData.DEFAULT_BASE_API; // the comment service is this machine
    }

    @After
    public void tearDown() {
        server.stop();
        DomainComment.DEFAULT_BASE_API = oldCommentBase;
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void writingACommentOnAnUnratedItemOffersTheStars() throws Exception {
        server.answer("knowledge/url/k1", 200, "{\"title\":\"Handbook\",\"fileType\":\"pdf\",\"isNewModel\":1,\"relativeFileUrl\":\"doc/k1.pdf\"}")
                .answer("common/get/knowledge/detail", 200, "{\"newPlayListItem\":{\"imageList\":[{\"pageIndex\":1,\"url\":\"\"}]}}")
                .answer("newcomments/knowledge/k1/checkmark", 200, "{\"markFlag\":false}")
                .answer("newcomments/knowledge/k1/kngcomments", 200, "{\"paging\":{\"count\":0},\"datas\":[]}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(host);
        OpenMedia.openKnowledge(host, "Pdf", "DocumentKnowledge", "k1", "", "", 2); // as a list opens a document
        assertTrue(LocalServer.await(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PdfVerticalReaderActivity.class.getName(), next.getComponent().getClassName());
        PdfVerticalReaderActivity reader = Robolectric.buildActivity(PdfVerticalReaderActivity.class, next).setup().get();

        reader.findViewById(R.id.tv_edit_comment).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        RatingBar stars = box.findViewById(R.id.rating_score);
        assertTrue(server.requests.toString(), LocalServer.await(() -> stars.isShown()));
        assertEquals(5f, stars.getRating(), 0f);
        assertEquals(View.VISIBLE, box.findViewById(R.id.edit_comment).getVisibility());
    }
}
