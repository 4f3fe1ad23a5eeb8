/*
 * Opens the failed-items screen for shop s9 and waits for one category and its single item to fill
 * the list. It then checks the POST that fetched them.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The failed items of the check of the user's shop come from the server, by category. */
@RunWith(RobolectricTestRunner.class)
public class MyShopReveiewActivityTest {

    @Test
    public void failedItemsAreListedByCategory() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // One category, Kitchen, holding one item with isQualified 3.
            server.answer("inspection/templates/result", "{\"standard\":0,\"items\":["
                    + "{\"pid\":\"f1\",\"name\":\"Kitchen\",\"childItems\":["
                    + "{\"pid\":\"i1\",\"name\":\"Floor clean\",\"isQualified\":\"3\",\"property\":\"c\"}]}]}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShopReveiewActivity.class);
            intent.putExtra("shopId", "s9");
            MyShopReveiewActivity activity = Robolectric.buildActivity(MyShopReveiewActivity.class, intent).setup().get();

            // the category and, opened under it, its item
            assertTrue(LocalServer.waitUntil(() -> {
                RecyclerView list = activity.findViewById(R.id.check_rec);
                // 2 = the category row plus the item row opened beneath it.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
            }, 15000));
            // The body is checked in three pieces, so the test does not depend on the order of its
            // fields.
            assertTrue(server.saw("/inspection/templates/result POST {"));
            assertTrue(server.saw("\"shopId\":\"s9\""));
            assertTrue(server.saw("\"qualifiedType\":\"3\""));
        }
    }
}
