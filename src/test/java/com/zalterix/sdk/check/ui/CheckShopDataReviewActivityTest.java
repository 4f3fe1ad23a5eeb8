/*
 * Opens the appeal screen for one checked item, with the item id and the save flag in the intent.
 * It waits for the server's item to fill the name, then types a reason and saves through the
 * toolbar's right button. The save is judged by three things: the screen finishing, the body sent
 * and the result code.
 */
package com.zalterix.sdk.check.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalterix.sdk.LocalServer;
import com.zalterix.sdk.check.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The shop owner's appeal of a checked item: it loads, and the reason typed is saved to the server. */
@RunWith(RobolectricTestRunner.class)
public class CheckShopDataReviewActivityTest {

    @Test
    public void appealReasonIsSaved() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            server.answer("inspection/checks/items/owner", "{\"pid\":\"i1\",\"name\":\"Floor clean\",\"standard\":0,"
                    + "\"property\":\"c\",\"isQualified\":\"3\",\"parentName\":\"Hall\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckShopDataReviewActivity.class);
            intent.putExtra(CheckDataUpActivity.pid_key, "i1");
            intent.putExtra(CheckDataUpActivity.isSave_key, true);
            CheckShopDataReviewActivity activity = Robolectric.buildActivity(CheckShopDataReviewActivity.class, intent).setup().get();
            final TextView name = activity.findViewById(R.id.tv_name);

            // Waiting for the name makes sure the load has finished before the answer for the same
            // path is swapped below.
            assertTrue(LocalServer.waitUntil(() -> "Floor clean".contentEquals(name.getText()), 15000));

            ((EditText) activity.findViewById(R.id.tv_tip_request)).setText("Cleaned before noon");
            // Loading and saving use the same path, so the answer is replaced with an empty object
            // before the click to serve the save.
            server.answer("inspection/checks/items/owner", "{}");
            activity.findViewById(R.id.nav_toolbar_right1_tv).performClick();

            assertTrue(LocalServer.waitUntil(activity::isFinishing, 15000));
            // The body is checked in pieces: the typed reason under appealExplain, and a flag of 1
            // closing the object.
            assertTrue(server.requests.toString(), server.saw("\"appealExplain\":\"Cleaned before noon\""));
            assertTrue(server.saw("\"flag\":1}"));
            // 10 is the result code the screen is expected to set after a saved appeal.
            assertEquals(10, Shadows.shadowOf(activity).getResultCode());
        }
    }
}
