/*
 * Robolectric tests of the route from a chat message into the mixed-training screens.
 * IMMsgClickListener gets a message JSON naming a project, asks the server for that project's info
 * and starts a screen from AppManager's current context, the plain activity set just before. The
 * first test follows a finished project into MixTrainCancelDetailActivity and then its detail
 * screen. The second answers with a running project of scene type 3 and expects nothing to start.
 */
package com.zenletix.ui.mixtrain.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.listener.IMMsgClickListener;
import com.zenletix.module.LocalServer;
import com.zenletix.module.mixtrain.activity.MixTrainDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A chat message about a finished mixed-training project opens the project's summary: the server's
 * task counts, score and verdict; "more detail" opens the project's periods, read-only.
 */
@RunWith(RobolectricTestRunner.class)
public class MixTrainCancelDetailActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The info answer gives status 2 and orgGroupId g1; the summary path joins the project id
        // and that group id, so the three answers must agree on p1 and g1.
        server = new LocalServer()
                .answer("mix/train/detail/info/p1", 200, "{\"id\":\"p1\",\"status\":2,\"orgGroupId\":\"g1\",\"description\":\"Spring onboarding\"}")
                .answer("mix/train/summary/detail/p1/g1", 200, "{\"projectName\":\"Spring onboarding\",\"totalTaskCount\":\"6\","
                        + "\"qualifiedTaskCount\":\"5\",\"notQualifiedTaskCount\":\"1\",\"projectScore\":\"88\",\"isQualified\":1,\"comments\":\"Well done\"}")
                .answer("mix/train/summary/honor/p1", 200, "{\"datas\":[]}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theMessageOpensTheSummaryAndItsDetail() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts go through this activity, so they are read from its shadow rather than the
        // application's.
        AppManager.getAppManager().setNowContext(chat); // the chat screen is in front, as the app's screens say
        // app_id, lint_target and the code in imJson route the message to the mixed-training
        // handler; id names the project to look up.
        new IMMsgClickListener(RuntimeEnvironment.getApplication()).onClick(new JSONObject()
                .put("app_id", "assist__50__2").put("lint_target", "mixtrain").put("imJson", new JSONObject().put("code", "MtReleaseUser").put("id", "p1")));
        // peek leaves the Intent in place, so getNextStartedActivity can take it on the next line.
        assertTrue("the summary opens", LocalServer.await(() -> shadowOf(chat).peekNextStartedActivity() != null));
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(MixTrainCancelDetailActivity.class.getName(), next.getComponent().getClassName());

        MixTrainCancelDetailActivity summary = Robolectric.buildActivity(MixTrainCancelDetailActivity.class, next).setup().get();
        TextView score = summary.findViewById(R.id.mixtrain_cancel_detail_result_score);
        // The score is the wait condition; the other fields come from the same summary answer, so
        // they can be read directly after it.
        assertTrue("the summary loads", LocalServer.await(() -> "88".contentEquals(score.getText())));
        assertEquals("Spring onboarding", ((TextView) summary.findViewById(R.id.mixtrain_cancel_detail_title)).getText().toString());
        assertEquals("5", ((TextView) summary.findViewById(R.id.mixtrain_cancel_detail_pass_num)).getText().toString());
        // isQualified 1 shows as the qualified label from resources, not as a number.
        assertEquals(summary.getString(R.string.ojt_label_qualified), ((TextView) summary.findViewById(R.id.mixtrain_cancel_detail_result_status)).getText().toString());
        assertEquals("Well done", ((TextView) summary.findViewById(R.id.mixtrain_cancel_detail_result_summary)).getText().toString());

        summary.findViewById(R.id.mixtrain_cancel_detail_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the tap's debounce ends
        Intent detail = shadowOf(summary).getNextStartedActivity();
        assertEquals(MixTrainDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The group id comes from the info answer, not from the summary.
        assertEquals("g1", detail.getStringExtra("groupId"));
        // -1 as the default makes a missing extra fail rather than match.
        assertEquals(MixTrainDetailActivity.MIX_TRAIN_DETAIL_COMPLETED, detail.getIntExtra("taskStatus", -1));
    }

    @Test
    public void aRunningProjectOfASceneThisScreenDoesNotKnowOpensNothing() throws Exception {
        // Added on top of setUp's answers: status 1 with sceneType 3 is the running project of an
        // unknown scene that the test name describes.
        server.answer("mix/train/detail/info/p2", 200, "{\"id\":\"p2\",\"status\":1,\"sceneType\":3,\"orgGroupId\":\"g1\"}");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().setNowContext(chat);
        new IMMsgClickListener(RuntimeEnvironment.getApplication()).onClick(new JSONObject()
                .put("app_id", "assist__50__2").put("lint_target", "mixtrain").put("imJson", new JSONObject().put("code", "MtReleaseUser").put("id", "p2")));
        // Seeing the request only proves it was sent; its answer may not have been handled yet.
        assertTrue(LocalServer.await(() -> server.requests.toString().contains("mix/train/detail/info/p2")));
        LocalServer.settle(1000); // the answer is handled
        // an intent with no screen to open would crash the app
        assertNull(shadowOf(chat).getNextStartedActivity());
    }
}
