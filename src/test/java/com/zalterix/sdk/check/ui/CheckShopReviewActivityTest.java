/*
 * Opens the review screen for shop s9 and waits for the one category in the server's answer to
 * appear. It checks the status text shown for that review, then taps the start area to hand the
 * review in. The submit answer is registered up front, before the screen is built.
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

/** The review of a shop's check lists its categories; an updated result is handed in to the server. */
@RunWith(RobolectricTestRunner.class)
public class CheckShopReviewActivityTest {

    @Test
    public void updatedResultIsHandedIn() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // The review comes back with type 2, isComplete 2 and a single category, Kitchen.
            server.answer("inspection/reviews/s9", "{\"pid\":\"c1\",\"type\":2,\"isComplete\":2,\"list\":["
                    + "{\"pid\":\"f1\",\"name\":\"Kitchen\",\"type\":1,\"routingIndex\":\"1\"}]}");
            server.answer("inspection/reviews/submit", "{}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckShopReviewActivity.class);
            intent.putExtra("shopId", "s9");
            CheckShopReviewActivity activity = Robolectric.buildActivity(CheckShopReviewActivity.class, intent).setup().get();
            final RecyclerView list = activity.findViewById(R.id.check_rec);
            final TextView status = activity.findViewById(R.id.check_review_status_tv);

            assertTrue(LocalServer.waitUntil(() -> list.getAdapter().getItemCount() == 1, 15000));
            // For this review the status label is expected to read the update-result text.
            assertEquals(activity.getString(R.string.check_heavy_btn_update_result), status.getText().toString());

            activity.findViewById(R.id.llt_start_check).performClick();
            // The submit is a POST whose body is only the shop id from the intent. The wait covers
            // the request being sent in the background.
            assertTrue(LocalServer.waitUntil(() -> server.saw("/inspection/reviews/submit POST {\"shopId\":\"s9\"}"), 15000));
        }
    }
}
