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

/** A check item loads from the server; its result, once chosen and saved, goes back to it. */
@RunWith(RobolectricTestRunner.class)
public class CheckDataUpActivityTest {

    @Test
    public void passedItemIsSavedAndTheScreenCloses() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            server.answer("inspection/checks/items", "{\"pid\":\"i1\",\"name\":\"Floor clean\",\"standard\":0,\"property\":\"c\","
                    + "\"index\":3,\"templateItemCount\":12,\"parentName\":\"Hall\",\"parentParentName\":\"Front\"}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckDataUpActivity.class);
            intent.putExtra(CheckDataUpActivity.pid_key, "i1");
            intent.putExtra(CheckDataUpActivity.isSave_key, true);
            CheckDataUpActivity activity = Robolectric.buildActivity(CheckDataUpActivity.class, intent).setup().get();
            final TextView title = activity.findViewById(R.id.nav_toolbar_title);

            assertTrue(LocalServer.waitUntil(() -> "3/12".contentEquals(title.getText()), 15000));
            assertTrue(server.saw("/inspection/checks/items"));

            ((RadioButton) activity.findViewById(R.id.radiob1)).setChecked(true);
            // the last item: the server answers with no next item
            server.answer("inspection/checks/items", "{}");
            activity.findViewById(R.id.nav_toolbar_right1_tv).performClick();

            assertTrue(LocalServer.waitUntil(activity::isFinishing, 15000));
            assertTrue(server.requests.toString(), server.saw("/inspection/checks/items PUT {"));
            assertTrue(server.requests.toString(), server.saw("\"isQualified\":\"1\""));
            assertEquals(10, Shadows.shadowOf(activity).getResultCode());
            assertTrue(Shadows.shadowOf(activity).getResultIntent().getBooleanExtra("isFinish", false));
        }
    }
}
