/*
 * Opens CheckMyShopResultActivity for shop s9 and waits until the server's score shows. It checks
 * that the result was asked for with the shopId in a POST body, and that the one category in the
 * answer fills the list.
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

/** The result of the check of one of the user's shops comes from the server: score and categories. */
@RunWith(RobolectricTestRunner.class)
public class CheckMyShopResultActivityTest {

    @Test
    public void resultOfMyShopIsShown() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // A score of 61 and one category, Front, to show.
            server.answer("inspection/shops/result", "{\"projectName\":\"Spring check\",\"shopName\":\"Harbour shop\","
                    + "\"score\":\"61\",\"totalScore\":\"100\",\"qualified\":\"0\",\"passPercent\":\"60\","
                    + "\"items\":[{\"name\":\"Front\",\"passPercent\":\"50\"}]}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckMyShopResultActivity.class);
            intent.putExtra("shopId", "s9");
            CheckMyShopResultActivity activity = Robolectric.buildActivity(CheckMyShopResultActivity.class, intent).setup().get();
            final RecyclerView categories = activity.findViewById(R.id.rec_result);
            final TextView score = activity.findViewById(R.id.check_score);

            // The score text changes only once the answer is bound, so the other views are filled
            // by then.
            assertTrue(LocalServer.waitUntil(() -> "61".contentEquals(score.getText()), 15000));
            // The shopId extra reaches the server in the POST body.
            assertTrue(server.saw("/inspection/shops/result POST {\"shopId\":\"s9\"}"));
            // Read only after the wait, once the adapter holds the answer.
            assertEquals(1, categories.getAdapter().getItemCount());
        }
    }
}
