/*
 * Both tests open the my-shops list against a local server. The first waits until row 0 is bound
 * with the checker's name, then taps the row and reads the intent it started. The second serves
 * two pages and relies on the list asking for the next one by itself once its last row is bound.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The user's shops and their last checks come from the server; a shop opens its result. */
@RunWith(RobolectricTestRunner.class)
public class MyShopCheckActivityTest {

    @Test
    public void shopOpensTheResultOfItsCheck() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // auditProjectName carries the shop's label here, and checkerName is what row 0 is
            // checked for.
            server.answer("inspection/shops", "{\"paging\":{\"count\":1,\"pages\":1},\"datas\":["
                    + "{\"pid\":\"s9\",\"auditProjectName\":\"Harbour shop\",\"checkerName\":\"Ada\",\"status\":1}]}");
            MyShopCheckActivity activity = Robolectric.buildActivity(MyShopCheckActivity.class).setup().get();
            final RecyclerView list = activity.findViewById(R.id.check_rec);

            // Waiting on the bound text, not the count, makes sure the row view exists before it
            // is clicked below.
            assertTrue(LocalServer.waitUntil(() -> CheckScreens.row(list, 0) != null
                    && "Ada".contentEquals(((TextView) CheckScreens.row(list, 0).findViewById(R.id.check_checkerName)).getText()), 15000));
            // The first load asks for limit 10, offset 0.
            assertTrue(server.saw("/inspection/shops?limit=10&offset=0"));

            CheckScreens.row(list, 0).performClick();
            // Robolectric records the start instead of launching the screen, so the intent is read
            // back from the shadow.
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(CheckMyShopResultActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("s9", started.getStringExtra("shopId"));
        }
    }

    @Test
    public void secondPageOfShopsIsLoaded() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // pages 2 tells the list that a further page exists. Offset 10 follows a first page of
            // 10, and this answer must reach that request rather than the general one below.
            server.answer("inspection/shops?limit=10&offset=10", "{\"paging\":{\"count\":2,\"pages\":2},\"datas\":["
                    + "{\"pid\":\"s8\",\"auditProjectName\":\"Bridge shop\",\"checkerName\":\"Bo\",\"status\":1}]}");
            server.answer("inspection/shops", "{\"paging\":{\"count\":2,\"pages\":2},\"datas\":["
                    + "{\"pid\":\"s9\",\"auditProjectName\":\"Harbour shop\",\"checkerName\":\"Ada\",\"status\":1}]}");
            MyShopCheckActivity activity = Robolectric.buildActivity(MyShopCheckActivity.class).setup().get();
            final RecyclerView list = activity.findViewById(R.id.check_rec);

            // laying the list out binds its last row, which asks for the next page
            assertTrue(LocalServer.waitUntil(() -> CheckScreens.row(list, 0) != null
                    && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2, 15000));
            // The first request had offset 0, so this offset-10 call shows the list paged by
            // itself, with no scroll or pull.
            assertTrue(server.saw("/inspection/shops?limit=10&offset=10"));
        }
    }
}
