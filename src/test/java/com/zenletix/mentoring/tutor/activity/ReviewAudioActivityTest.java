/*
 * Follows the path a web page takes to open a native screen. MainWebViewActivity is started
 * through OpenMedia.loadInner from a plain host set as the current context. openNat is then given
 * a biz.util.open protocol naming mixed_homework_review. The ReviewAudioActivity it starts sends
 * the typed comment as a POST to mix/create/comment with the page's ids, then finishes.
 */
package com.zenletix.mentoring.tutor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zalterix.log.AppManager;
import com.zalterix.sdk.webview.model.ProtocolModel;
import com.zenletix.common.utils.InitConfig;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.mentoring.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.container.activity.MainWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;

/**
 * A mixed-training work's review page asks for the native review: the tutor writes the comment and
 * submits it with the ids the page gave; the comment reaches the server and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewAudioActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("mix/create/comment", 200, "{}");
        InitConfig.initUrlConfig(); // what the start does: the web domains and the skins
        SkinCompatManager.withoutActivity(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the current context keeps later tests from starting activities from this test's
        // host.
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void theReviewWrittenForThePageReachesTheServer() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(host);
        // This only starts the container. Because the host is the current context, the intent
        // lands on the host's shadow.
        OpenMedia.loadInner("http://127.0.0.1:1/#/app/mixedtraining/review/w1", false);
        MainWebViewActivity page = Robolectric.buildActivity(MainWebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The ids in this JSON are the ones the POST must carry: targetId w1 and projectId p1.
        page.openNat(new ProtocolModel("biz.util.open", "{\"name\":\"mixed_homework_review\",\"type\":1,\"projectId\":\"p1\","
                + "\"targetId\":\"w1\",\"commentId\":\"\",\"parentId\":\"\",\"repliedUserId\":\"s1\",\"types\":\"4\"}", "1"));
        // The review screen is started from the web container, so its intent is read from the
        // page's shadow.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ReviewAudioActivity.class.getName(), next.getComponent().getClassName());

        ReviewAudioActivity review = Robolectric.buildActivity(ReviewAudioActivity.class, next).setup().get();
        ((EditText) review.findViewById(R.id.mentoring_review_input_content)).setText("Clear steps, good photos");
        review.findViewById(R.id.nav_toolbar_right1_tv).performClick();
        // Polled rather than checked once, unlike the score review, because this screen may finish
        // only after the send is answered.
        assertTrue("the review is sent and the screen closes", LocalServer.await(review::isFinishing));
        // findFirst().get() throws when no POST to the comment route was recorded, which fails the
        // test there.
        String request = server.requests.stream().filter(r -> r.startsWith("POST mix/create/comment")).findFirst().get();
        assertTrue(request, request.contains("Clear steps, good photos") && request.contains("w1") && request.contains("p1"));
    }
}
