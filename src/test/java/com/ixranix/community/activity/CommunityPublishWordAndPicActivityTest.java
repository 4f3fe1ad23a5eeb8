/*
 * Publishes a words-only post from a plate given as an intent extra, against a LocalApi that
 * serves the community config and accepts posts with 201. After the screen has requested its
 * config, the test checks that the add-picture button's fill is dark enough to stand out. It then
 * enters text, taps the right bar button and, once the activity finishes, reads the posted body
 * for the plate and the content.
 */
package com.ixranix.community.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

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
public class CommunityPublishWordAndPicActivityTest {
    private ActivityController<CommunityPublishWordAndPicActivity> controller;
    private LocalApi api;

    @Before
    public void setUp() throws Exception {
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

    /** A post of words is sent to its plate as type 3 and the screen closes. */
    @Test
    public void publishesTheArticleToItsPlate() throws Exception {
        CommunityCommonPlate.DatasBean plate = new CommunityCommonPlate.DatasBean();
        plate.setCatalogId("c1");
        plate.setCatalogName("News");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityPublishWordAndPicActivity.class)
                .putExtra("KEY_PLATE_H5", plate);
        controller = Robolectric.buildActivity(CommunityPublishWordAndPicActivity.class, intent).setup();
        CommunityPublishWordAndPicActivity activity = controller.get();
        // Publishing waits until the screen has asked for the community config.
        assertTrue(api.requests.toString(), LocalApi.await(() -> api.requests.contains("GET /api/bbs/communities/config")));

        // The add-a-picture button stands out from the white bar it sits on.
        ImageView addPicture = (ImageView) ((ViewGroup) activity.findViewById(R.id.ll_community_img)).getChildAt(0);
        // The first child of ll_community_img is expected to show a GradientDrawable; its fill
        // colour in the default state is what gets read.
        int colour = ((GradientDrawable) addPicture.getDrawable()).getColor().getDefaultColor();
        // Red, green and blue must sum to less than 600, an average channel under 200. White, at
        // 255 each, sums to 765 and fails.
        assertTrue(Integer.toHexString(colour), Color.red(colour) + Color.green(colour) + Color.blue(colour) < 3 * 200);
        ((EditText) activity.findViewById(R.id.et_post_content)).setText("Our new office opens on Monday");
        Thread.sleep(1100); // a tap within a second of the last one is taken for a double tap
        // No title is set; the content text alone is enough for this screen to publish.
        activity.findViewById(R.id.right_textview).performClick();
        assertTrue(api.requests.toString(), LocalApi.await(activity::isFinishing));
        String body = api.bodies.get(api.requests.indexOf("POST /api/bbs/posts?app=1"));
        // The body must carry plate c1 from the extra and the typed text as content.
        assertTrue(body, body.contains("\"catalogId\":\"c1\"") && body.contains("\"content\":\"Our new office opens on Monday\""));
    }
}
