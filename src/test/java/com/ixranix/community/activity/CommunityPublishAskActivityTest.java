/*
 * Covers the ask screen's publish path against a LocalApi that serves the community config and
 * accepts questions with 201. The first test checks that a too-short title posts nothing and a
 * long enough one posts to the plate from the intent. The second test also serves a balance of 25
 * points, picks a 20-point reward, tries a 30-point one, and checks that the refusal toast shows
 * and that the question still carries 20. The base URLs are static fields, so they are set before
 * the activity is built.
 */
package com.ixranix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.ixranix.community.LocalApi;
import com.ixranix.community.R;
import com.ixranix.community.common.CommunityConstantsData;
import com.ixranix.community.entity.CommunityCommonPlate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class CommunityPublishAskActivityTest {
    private ActivityController<CommunityPublishAskActivity> controller;
    private LocalApi api;

    @Before
    public void setUp() throws Exception {
        // Questions go to bbs/questions, not bbs/posts; the reply is 201 with the text q1.
        api = new LocalApi().answer("bbs/questions", 201, "q1")
                .answer("bbs/communities/config", "{\"type\":1,\"isEnableCatalog\":0,\"canPublish\":true,"
                        + "\"datas\":[{\"catalogId\":\"c1\",\"catalogName\":\"News\",\"canPublish\":true}]}");
        CommunityConstantsData.Base_Community_Api_Url = api.base();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        api.stop();
    }

    /** A question needs five characters; then it is posted to its plate and the screen closes. */
    @Test
    public void publishesTheArticleToItsPlate() throws Exception {
        CommunityCommonPlate.DatasBean plate = new CommunityCommonPlate.DatasBean();
        plate.setCatalogId("c1");
        plate.setCatalogName("News");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityPublishAskActivity.class)
                .putExtra("KEY_PLATE_H5", plate);
        controller = Robolectric.buildActivity(CommunityPublishAskActivity.class, intent).setup();
        CommunityPublishAskActivity activity = controller.get();
        assertTrue(api.requests.toString(), LocalApi.await(() -> api.requests.contains("GET /api/bbs/communities/config")));

        ((EditText) activity.findViewById(R.id.et_community_ask_title)).setText("Hi");
        ((EditText) activity.findViewById(R.id.et_community_ask_content)).setText("The form asks for a cost centre");
        activity.findViewById(R.id.right_textview).performClick();
        // A title of two characters ("Hi") is refused before any POST is sent.
        assertFalse(api.requests.toString(), api.requests.stream().anyMatch(r -> r.startsWith("POST")));

        ((EditText) activity.findViewById(R.id.et_community_ask_title)).setText("How do I file expenses?");
        Thread.sleep(1100); // a tap within a second of the last one is taken for a double tap
        assertTrue(activity.findViewById(R.id.right_textview).performClick());
        assertTrue(api.requests.toString(), LocalApi.await(activity::isFinishing));
        // The body sent with the question is found at the same index as its request line.
        String body = api.bodies.get(api.requests.indexOf("POST /api/bbs/questions?app=1"));
        // As with articles, the title text travels under "content".
        assertTrue(body, body.contains("\"catalogId\":\"c1\"") && body.contains("\"content\":\"How do I file expenses?\""));
    }

    /** A reward above the points held is refused, and the question goes out with the one chosen before. */
    @Test
    public void aRewardAboveThePointsHeldIsNotSent() throws Exception {
        // Added after setUp, so only this test serves a balance of 25 points.
        api.answer("user/exchangePoints", "{\"exchangePoints\":25}");
        // This test also points BaseGroupApiUrl at the same server, so the user/exchangePoints
        // answer is reachable through either base.
        CommunityConstantsData.BaseGroupApiUrl = api.base();
        CommunityCommonPlate.DatasBean plate = new CommunityCommonPlate.DatasBean();
        plate.setCatalogId("c1");
        plate.setCatalogName("News");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityPublishAskActivity.class)
                .putExtra("KEY_PLATE_H5", plate);
        controller = Robolectric.buildActivity(CommunityPublishAskActivity.class, intent).setup();
        CommunityPublishAskActivity activity = controller.get();
        GridView rewards = activity.findViewById(R.id.ask_community_question_reward_gridView);
        // The reward grid gets its adapter only after work on the main looper; this waits up to
        // 500 rounds of 20 ms.
        for (int i = 0; i < 500 && rewards.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(api.requests.toString(), rewards.getAdapter() != null);

        // Opens the reward choice before each pick. performItemClick accepts a null view and
        // passes the position and id on to the listener.
        activity.findViewById(R.id.ll_community_ds_point).performClick();
        rewards.performItemClick(null, 3, 3); // 20 points
        activity.findViewById(R.id.ll_community_ds_point).performClick();
        rewards.performItemClick(null, 4, 4); // 30 points, more than the 25 held
        // 30 is more than the 25 held, so the insufficient-points string is toasted.
        assertEquals(activity.getString(R.string.comment_insufficientpoints), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_community_ask_title)).setText("How do I file expenses?");
        ((EditText) activity.findViewById(R.id.et_community_ask_content)).setText("The form asks for a cost centre");
        Thread.sleep(1100); // a tap within a second of the last one is taken for a double tap
        assertTrue(activity.findViewById(R.id.right_textview).performClick());
        // Waits for finishing without asserting it. If the question was never posted, indexOf
        // below gives -1 and bodies.get throws.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        String body = api.bodies.get(api.requests.indexOf("POST /api/bbs/questions?app=1"));
        // The refused 30 did not replace the earlier 20-point choice.
        assertTrue(body, body.contains("\"rewardPoint\":20"));
    }
}
