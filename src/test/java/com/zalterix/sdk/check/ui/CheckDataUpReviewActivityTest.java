/*
 * Opens CheckDataUpReviewActivity for item i1, and waits for the checker's entry to load from the
 * owner path. It then clicks the quick-submit button. The screen must post the review with the
 * item's pid and close with result code 10.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The reviewer sees the checker's entry of an item and keeps it; the server is told, and the last item closes. */
@RunWith(RobolectricTestRunner.class)
public class CheckDataUpReviewActivityTest {

    @Test
    public void keptResultIsSentToTheServer() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // The entry the reviewer sees: isQualified "1" and an apShopId.
            server.answer("inspection/checks/items/owner", "{\"pid\":\"i1\",\"name\":\"Floor clean\",\"standard\":0,"
                    + "\"property\":\"c\",\"isQualified\":\"1\",\"apShopId\":\"a1\"}");
            // An empty object is enough for the screen to count the review as sent.
            server.answer("inspection/reviews/submit", "{}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckDataUpReviewActivity.class);
            intent.putExtra(CheckDataUpActivity.pid_key, "i1");
            // No isSave_key here; only the item's pid is passed.
            CheckDataUpReviewActivity activity = Robolectric.buildActivity(CheckDataUpReviewActivity.class, intent).setup().get();
            final TextView name = activity.findViewById(R.id.tv_name);

            assertTrue(LocalServer.waitUntil(() -> "Floor clean".contentEquals(name.getText()), 15000));

            // Keeping the entry as it stands is one click, with no result picked first.
            activity.findViewById(R.id.llt_quick_sub_request).performClick();
            assertTrue(LocalServer.waitUntil(activity::isFinishing, 15000));
            // The review goes out as a POST with a JSON body.
            assertTrue(server.requests.toString(), server.saw("/inspection/reviews/submit POST {"));
            assertTrue(server.saw("\"pid\":\"i1\""));
            assertEquals(10, Shadows.shadowOf(activity).getResultCode());
        }
    }
}
