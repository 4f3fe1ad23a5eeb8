/*
 * Opens CheckDataUpActivity for item i1 with saving on, and waits for the toolbar title
 * "index/count" to show that the item loaded. Each save is a PUT to the same path. The server's
 * next answer there is the following item, or "{}" when none is left, which closes the screen. The
 * second test walks a pass item and then a scored item. It expects exactly one PUT for the scored
 * item, carrying the score typed into the picker.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** A check item loads from the server; its result, once chosen and saved, goes back to it. */
@RunWith(RobolectricTestRunner.class)
public class CheckDataUpActivityTest {

    @Test
    public void passedItemIsSavedAndTheScreenCloses() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // index 3 and templateItemCount 12 become the title "3/12".
            server.answer("inspection/checks/items", "{\"pid\":\"i1\",\"name\":\"Floor clean\",\"standard\":0,\"property\":\"c\","
                    + "\"index\":3,\"templateItemCount\":12,\"parentName\":\"Hall\",\"parentParentName\":\"Front\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckDataUpActivity.class);
            // pid_key names the item to load; isSave_key turns saving on.
            intent.putExtra(CheckDataUpActivity.pid_key, "i1");
            intent.putExtra(CheckDataUpActivity.isSave_key, true);
            CheckDataUpActivity activity = Robolectric.buildActivity(CheckDataUpActivity.class, intent).setup().get();
            final TextView title = activity.findViewById(R.id.nav_toolbar_title);

            // The title changes only when the load answer is bound, so it marks the end of
            // loading.
            assertTrue(LocalServer.waitUntil(() -> "3/12".contentEquals(title.getText()), 15000));
            assertTrue(server.saw("/inspection/checks/items"));

            ((RadioButton) activity.findViewById(R.id.radiob1)).setChecked(true);
            // the last item: the server answers with no next item
            server.answer("inspection/checks/items", "{}");
            // The save's answer "{}" has no next item, so the screen finishes and returns isFinish
            // true.
            activity.findViewById(R.id.nav_toolbar_right1_tv).performClick();

            assertTrue(LocalServer.waitUntil(activity::isFinishing, 15000));
            // A PUT with a JSON body for the saved item.
            assertTrue(server.requests.toString(), server.saw("/inspection/checks/items PUT {"));
            assertTrue(server.requests.toString(), server.saw("\"isQualified\":\"1\""));
            // 10 is the result code for a saved item.
            assertEquals(10, Shadows.shadowOf(activity).getResultCode());
            assertTrue(Shadows.shadowOf(activity).getResultIntent().getBooleanExtra("isFinish", false));
        }
    }

    /** A scored item that follows a saved one is saved with the score the checker picks, not the row's label. */
    @Test
    public void nextScoredItemIsSavedWithThePickedScore() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // Same first item as above, shown as "3/12".
            server.answer("inspection/checks/items", "{\"pid\":\"i1\",\"name\":\"Floor clean\",\"standard\":0,\"property\":\"c\","
                    + "\"index\":3,\"templateItemCount\":12,\"parentName\":\"Hall\",\"parentParentName\":\"Front\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckDataUpActivity.class);
            intent.putExtra(CheckDataUpActivity.pid_key, "i1");
            intent.putExtra(CheckDataUpActivity.isSave_key, true);
            CheckDataUpActivity activity = Robolectric.buildActivity(CheckDataUpActivity.class, intent).setup().get();
            final TextView title = activity.findViewById(R.id.nav_toolbar_title);
            assertTrue(LocalServer.waitUntil(() -> "3/12".contentEquals(title.getText()), 15000));

            ((RadioButton) activity.findViewById(R.id.radiob1)).setChecked(true);
            // the next item is scored: up to 5 points to give
            server.answer("inspection/checks/items", "{\"pid\":\"i2\",\"name\":\"Shelves full\",\"standard\":1,\"property\":\"A\","
                    + "\"score\":\"5\",\"index\":4,\"templateItemCount\":12,\"parentName\":\"Hall\",\"parentParentName\":\"Front\"}");
            // Saving i1 makes the screen load the next item from the answer set just before.
            activity.findViewById(R.id.nav_toolbar_right1_tv).performClick();
            // Reaching "4/12" means i2, with index 4, now fills the same screen.
            assertTrue(server.requests.toString(), LocalServer.waitUntil(() -> "4/12".contentEquals(title.getText()), 15000));

            // the last item: the server answers with no next item
            server.answer("inspection/checks/items", "{}");
            // saved before a score is picked
            activity.findViewById(R.id.nav_toolbar_right1_tv).performClick();
            // the score picked in the picker
            ((TextView) activity.findViewById(R.id.llt_choice_score)).setText("3");
            // The second click on i2, after the score "3" was put in llt_choice_score, is the one
            // that saves.
            activity.findViewById(R.id.nav_toolbar_right1_tv).performClick();
            assertTrue(LocalServer.waitUntil(activity::isFinishing, 15000));

            // Walks a copy of the request log so it stays fixed while being read.
            List<String> saves = new ArrayList<>();
            for (String r : new ArrayList<>(server.requests)) {
                // Only PUTs for i2 count; the earlier PUT for i1 is left out.
                if (r.startsWith("/inspection/checks/items PUT") && r.contains("\"pid\":\"i2\"")) {
                    saves.add(r);
                }
            }
            // Two clicks on i2 but one PUT: the click before a score was picked must send nothing.
            assertEquals(saves.toString(), 1, saves.size());
            // goal carries the picked 3, not the item's top score of 5.
            assertTrue(saves.get(0), saves.get(0).contains("\"goal\":\"3\""));
        }
    }
}
