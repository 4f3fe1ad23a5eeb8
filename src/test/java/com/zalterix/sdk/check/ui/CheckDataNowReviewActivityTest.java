/*
 * Opens CheckDataNowReviewActivity for item i1 with saving on, and waits for the item's name to
 * load from the owner path. It then picks the first radio button and saves from the toolbar. The
 * screen must send isQualified "1" with flag 0 and close with result code 10.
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

/** The checker answers a reviewed item anew: the new result goes to the server as the checker's (flag 0). */
@RunWith(RobolectricTestRunner.class)
public class CheckDataNowReviewActivityTest {

    @Test
    public void newResultIsSavedAsTheCheckers() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // The load and the save share the owner path; this first answer is the item to show.
            server.answer("inspection/checks/items/owner", "{\"pid\":\"i1\",\"name\":\"Floor clean\",\"standard\":0,"
                    + "\"property\":\"c\",\"isQualified\":\"3\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckDataNowReviewActivity.class);
            // The extra keys come from CheckDataUpActivity; this screen reads the same ones.
            intent.putExtra(CheckDataUpActivity.pid_key, "i1");
            intent.putExtra(CheckDataUpActivity.isSave_key, true);
            CheckDataNowReviewActivity activity = Robolectric.buildActivity(CheckDataNowReviewActivity.class, intent).setup().get();
            final TextView name = activity.findViewById(R.id.tv_name);

            assertTrue(LocalServer.waitUntil(() -> "Floor clean".contentEquals(name.getText()), 15000));
            ((RadioButton) activity.findViewById(R.id.radiob1)).setChecked(true);
            // Replaced only after the name has shown, so the load got the item and the save gets
            // the empty object.
            server.answer("inspection/checks/items/owner", "{}");
            activity.findViewById(R.id.nav_toolbar_right1_tv).performClick();

            assertTrue(LocalServer.waitUntil(activity::isFinishing, 15000));
            // radiob1 stands for isQualified "1" in the saved body; the request log is the failure
            // message.
            assertTrue(server.requests.toString(), server.saw("\"isQualified\":\"1\""));
            // The body ends with flag 0.
            assertTrue(server.saw("\"flag\":0}"));
            // 10 is the result code the screen sets after a save.
            assertEquals(10, Shadows.shadowOf(activity).getResultCode());
        }
    }
}
