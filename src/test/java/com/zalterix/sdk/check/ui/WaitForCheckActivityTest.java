/*
 * Loads the shops waiting for a check, then checks the first-page request and the bound shop name.
 * It then taps the row's check button and reads the intent that was started.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The shops waiting for a check come from the server; starting one opens its check. */
@RunWith(RobolectricTestRunner.class)
public class WaitForCheckActivityTest {

    @Test
    public void waitingShopOpensItsCheck() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            server.answer("inspection/checks/waiting", "{\"paging\":{\"count\":1,\"pages\":1},\"datas\":["
                    + "{\"pid\":\"s9\",\"shopName\":\"Harbour shop\",\"auditProjectName\":\"Spring check\",\"status\":1}]}");
            WaitForCheckActivity activity = Robolectric.buildActivity(WaitForCheckActivity.class).setup().get();
            final RecyclerView list = activity.findViewById(R.id.check_rec);

            assertTrue(LocalServer.waitUntil(() -> list.getAdapter().getItemCount() == 1, 15000));
            // Matched without the leading slash. The first page is limit 10, offset 0.
            assertTrue(server.saw("inspection/checks/waiting?limit=10&offset=0"));
            TextView name = CheckScreens.row(list, 0).findViewById(R.id.shop_name);
            assertEquals("Harbour shop", name.getText().toString());

            // The tap goes to the tvCheck view inside the row, not to the row itself.
            CheckScreens.row(list, 0).findViewById(R.id.tvCheck).performClick();
            Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(CheckShopRunActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("s9", started.getStringExtra("shopId"));
            // The title is the project name, Spring check, not the shop name Harbour shop, while
            // shopId is the pid s9.
            assertEquals("Spring check", started.getStringExtra("title"));
        }
    }
}
