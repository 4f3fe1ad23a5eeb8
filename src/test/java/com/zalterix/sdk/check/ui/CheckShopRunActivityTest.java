/*
 * Opens the check screen for shop s9 with a title and waits for the categories fetched from the
 * server. It then checks the request, the second row's name and the start button's text.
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
import org.robolectric.RuntimeEnvironment;

/** The check of a shop lists the categories the server gives, ready to start. */
@RunWith(RobolectricTestRunner.class)
public class CheckShopRunActivityTest {

    @Test
    public void categoriesOfTheShopAreListed() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // Two categories, the first holding one child item. The child does not count as a row,
            // so the list should hold exactly 2.
            server.answer("inspection/checks/items", "{\"pid\":\"c1\",\"isComplete\":0,\"standard\":0,\"items\":["
                    + "{\"pid\":\"f1\",\"name\":\"Front of shop\",\"type\":1,\"routingIndex\":\"1\",\"childItems\":[{\"pid\":\"f1a\",\"name\":\"Windows\"}]},"
                    + "{\"pid\":\"f2\",\"name\":\"Kitchen\",\"type\":1,\"routingIndex\":\"1\"}]}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckShopRunActivity.class);
            intent.putExtra("shopId", "s9");
            intent.putExtra("title", "Spring check");
            CheckShopRunActivity activity = Robolectric.buildActivity(CheckShopRunActivity.class, intent).setup().get();
            final RecyclerView categories = activity.findViewById(R.id.check_rec);

            // The adapter is tested for null first, because the list may have none until the
            // answer arrives.
            assertTrue(LocalServer.waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 2, 15000));
            // The shop id from the intent is the whole POST body.
            assertTrue(server.saw("/inspection/checks/items POST {\"shopId\":\"s9\"}"));
            TextView kitchen = CheckScreens.row(categories, 1).findViewById(R.id.first_info_name);
            assertEquals("Kitchen", kitchen.getText().toString());
            TextView start = activity.findViewById(R.id.tv_start_check);
            // Before any item is checked, the button shows the start-inspection text.
            assertEquals(activity.getString(R.string.check_entry_btn_startinspection), start.getText().toString());
        }
    }
}
