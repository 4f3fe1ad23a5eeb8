/*
 * Shares a titled link into the community through the plate picker, against a LocalApi that
 * answers both the catalogue and the post endpoints. The link details travel as intent extras. The
 * test picks the second publishable plate, checks that only that row is marked, taps the right bar
 * button, and then reads the body of the post request to see the plate, type and link it carried.
 */
package com.ixranix.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixranix.community.LocalApi;
import com.ixranix.community.R;
import com.ixranix.community.common.CommunityConstantsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommunityPlateListWithShareActivityTest {
    private ActivityController<CommunityPlateListWithShareActivity> controller;
    private LocalApi api;

    @Before
    public void setUp() throws Exception {
        // The post gets status 201 and the bare text p9. userCatalogs returns three plates, of
        // which c2 cannot be published.
        api = new LocalApi().answer("bbs/posts", 201, "p9")
                .answer("userCatalogs", "{\"type\":1,\"datas\":[{\"catalogId\":\"c1\",\"catalogName\":\"News\",\"canPublish\":true},"
                        + "{\"catalogId\":\"c2\",\"catalogName\":\"Closed\",\"canPublish\":false},"
                        + "{\"catalogId\":\"c3\",\"catalogName\":\"Sales\",\"canPublish\":true}]}");
        CommunityConstantsData.Base_Community_Api_Url = api.base();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        api.stop();
    }

    /** A link shared into the community goes to the plate chosen among those one may publish in. */
    @Test
    public void sharesTheLinkIntoTheChosenPlate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityPlateListWithShareActivity.class)
                .putExtra("KEY_PUBLISH_TITLE", "Sales playbook")
                .putExtra("KEY_PUBLISH_LINKURL", "http://127.0.0.1:9/playbook")
                .putExtra("KEY_PUBLISH_TYPE", "5");
        controller = Robolectric.buildActivity(CommunityPlateListWithShareActivity.class, intent).setup();
        CommunityPlateListWithShareActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.lr_community_plate_list);
        // The adapter is set once the catalogue reply is handled. Two rows means the unpublishable
        // plate was dropped.
        assertTrue(api.requests.toString(), LocalApi.await(() -> list.getAdapter() != null));
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Only the chosen plate's mark is drawn as chosen.
        assertNotEquals(markColor(list.getAdapter().getView(0, null, list)), markColor(list.getAdapter().getView(1, null, list)));
        Thread.sleep(1100); // a tap within a second of the last one is taken for a double tap
        activity.findViewById(R.id.right_textview).performClick();
        // Finishing is the sign that the share went out; the post body is checked next.
        assertTrue(api.requests.toString(), LocalApi.await(activity::isFinishing));
        // indexOf finds the request line, and the body at the same index is the one sent with it,
        // because LocalApi fills both lists for each request.
        String body = api.bodies.get(api.requests.indexOf("POST /api/bbs/posts?app=1"));
        // "type":5 is the number form of the "5" extra, and c3 is the plate at row 1.
        assertTrue(body, body.contains("\"catalogId\":\"c3\"") && body.contains("\"type\":5")
                && body.contains("\"linkUrl\":\"http://127.0.0.1:9/playbook\""));
    }

    /**
     * Reads the fill colour of the row's choose mark. getCurrent() resolves a state or level
     * drawable to the one shown, which the cast expects to be a GradientDrawable.
     */
    private static int markColor(View row) {
        ImageView mark = row.findViewById(R.id.img_com_plate_choose);
        return ((GradientDrawable) mark.getDrawable().getCurrent()).getColor().getDefaultColor();
    }
}
