package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
import org.robolectric.annotation.Config;

/** The result of a shop's check comes from the server: the score, and the pass rate by category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckResultActivityTest {

    @Test
    public void resultOfTheShopIsShown() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            server.answer("inspection/checks/result", "{\"projectName\":\"Spring check\",\"shopName\":\"Harbour shop\","
                    + "\"score\":\"92\",\"totalScore\":\"100\",\"qualified\":\"1\",\"passPercent\":\"90\","
                    + "\"items\":[{\"name\":\"Front\",\"passPercent\":\"80\"},{\"name\":\"Kitchen\",\"passPercent\":\"100\"}]}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckResultActivity.class);
            intent.putExtra("shopId", "s9");
            CheckResultActivity activity = Robolectric.buildActivity(CheckResultActivity.class, intent).setup().get();
            final TextView score = activity.findViewById(R.id.check_score);
            final RecyclerView categories = activity.findViewById(R.id.rec_result);

            assertTrue(LocalServer.waitUntil(() -> categories.getAdapter().getItemCount() == 2, 15000));
            assertTrue(server.saw("/inspection/checks/result POST {\"shopId\":\"s9\"}"));
            assertEquals("92", score.getText().toString());
            TextView kitchen = CheckScreens.row(categories, 1).findViewById(R.id.tv_result_item_percent);
            assertEquals("100%", kitchen.getText().toString());
        }
    }
}
