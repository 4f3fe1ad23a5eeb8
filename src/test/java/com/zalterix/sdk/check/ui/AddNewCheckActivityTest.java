/*
 * Starts AddNewCheckActivity against the local server and waits for its catalog request. It clicks
 * the shop row and checks that the selector is started for a result. It then feeds back a one-shop
 * list, which the screen must show as the chosen shop.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.selector.bean.ItemEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** A new check loads its categories, and takes its shop from the selector (route /selector/user). */
@RunWith(RobolectricTestRunner.class)
public class AddNewCheckActivityTest {

    @Test
    public void shopPickedInTheSelectorIsTheCheckedShop() throws Exception {
        // CheckScreens.server points the check module at the local server before the activity is
        // built; try-with-resources closes the server.
        try (LocalServer server = CheckScreens.server()) {
            server.answer("inspection/catalogs", "{\"datas\":[{\"pid\":\"k1\",\"name\":\"Hygiene\"}]}");
            AddNewCheckActivity activity = Robolectric.buildActivity(AddNewCheckActivity.class).setup().get();
            // The catalog POST goes out while the screen starts; waitUntil polls for it for up to
            // 15 s.
            assertTrue(LocalServer.waitUntil(() -> server.saw("/inspection/catalogs POST"), 15000));

            activity.findViewById(R.id.chk_check_stores_layout).performClick();
            // Robolectric records the started intent instead of opening the selector.
            ShadowActivity.IntentForResult selector = Shadows.shadowOf(activity).getNextStartedActivityForResult();
            assertEquals("com.zalterix.sdk.selector.SelectActivity", selector.intent.getComponent().getClassName());
            // 14 is the request code for the shop pick, and selectType 1 is the selector mode it
            // asks for.
            assertEquals(14, selector.requestCode);
            assertEquals(1, selector.intent.getIntExtra("selectType", 0));

            ArrayList<ItemEntry> shops = new ArrayList<>();
            shops.add(new ItemEntry(false, "s9", "Harbour shop"));
            // The selector answers with a list of ItemEntry under "data"; receiveResult matches
            // the recorded intent to route it back with code 14, and the entry's name "Harbour
            // shop" becomes the shown shop.
            Shadows.shadowOf(activity).receiveResult(selector.intent, Activity.RESULT_OK, new Intent().putExtra("data", shops));
            TextView shop = activity.findViewById(R.id.chk_check_choose_stores);
            assertEquals("Harbour shop", shop.getText().toString());
        }
    }
}
