/*
 * Publishes an article from a plate given as an intent extra, against a LocalApi that serves the
 * community config and accepts posts with 201. The test waits until the screen has asked for the
 * config on open, then tries a two-character title and checks that nothing is posted. It then sets
 * a longer title and, after the activity finishes, checks the body of the post request.
 */
package com.ixranix.community.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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


@RunWith(RobolectricTestRunner.class)
public class CommunityPublishArticleActivityTest {
    private ActivityController<CommunityPublishArticleActivity> controller;
    private LocalApi api;

    @Before
    public void setUp() throws Exception {
        // isEnableCatalog is 0 and the only publishable plate is c1, the same plate passed in the
        // extra.
        api = new LocalApi().answer("bbs/posts", 201, "p1")
                .answer("bbs/communities/config", "{\"type\":1,\"isEnableCatalog\":0,\"canPublish\":true,"
                        + "\"datas\":[{\"catalogId\":\"c1\",\"catalogName\":\"News\",\"canPublish\":true}]}");
        CommunityConstantsData.Base_Community_Api_Url = api.base();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        api.stop();
    }

    /** An article needs a title of five characters; then it is posted to its plate and the screen closes. */
    @Test
    public void publishesTheArticleToItsPlate() throws Exception {
        CommunityCommonPlate.DatasBean plate = new CommunityCommonPlate.DatasBean();
        plate.setCatalogId("c1");
        plate.setCatalogName("News");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityPublishArticleActivity.class)
                .putExtra("KEY_PLATE_H5", plate);
        controller = Robolectric.buildActivity(CommunityPublishArticleActivity.class, intent).setup();
        CommunityPublishArticleActivity activity = controller.get();
        // Waits until the screen has requested the community config before any publish is tried.
        assertTrue(api.requests.toString(), LocalApi.await(() -> api.requests.contains("GET /api/bbs/communities/config")));

        ((EditText) activity.findViewById(R.id.et_article_title)).setText("Hi");
        ((EditText) activity.findViewById(R.id.et_article_content)).setText("What we learned this quarter");
        // "Hi" has 2 characters, under the five needed, so no POST may reach the server.
        activity.findViewById(R.id.right_textview).performClick();
        assertFalse(api.requests.toString(), api.requests.stream().anyMatch(r -> r.startsWith("POST")));

        ((EditText) activity.findViewById(R.id.et_article_title)).setText("Quarter review");
        Thread.sleep(1100); // a tap within a second of the last one is taken for a double tap
        // performClick returns true only when a click listener ran, so this also shows that the
        // button took the tap.
        assertTrue(activity.findViewById(R.id.right_textview).performClick());
        assertTrue(api.requests.toString(), LocalApi.await(activity::isFinishing));
        String body = api.bodies.get(api.requests.indexOf("POST /api/bbs/posts?app=1"));
        // The title text is what the body carries under "content", and the plate comes from the
        // extra as c1.
        assertTrue(body, body.contains("\"catalogId\":\"c1\"") && body.contains("\"content\":\"Quarter review\""));
    }
}
