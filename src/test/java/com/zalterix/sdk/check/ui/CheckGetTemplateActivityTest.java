/*
 * Opens CheckGetTemplateActivity with a title and a template pid. It waits for the server's
 * categories to fill the list, and checks the request, the toolbar title and the first row's name.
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

/** The template preview shows the template's name and the categories the server gives for it. */
@RunWith(RobolectricTestRunner.class)
public class CheckGetTemplateActivityTest {

    @Test
    public void categoriesOfTheTemplateAreShown() throws Exception {
        try (LocalServer server = CheckScreens.server()) {
            // One category in items, so the list should hold one row.
            server.answer("inspection/templates/result", "{\"pid\":\"t2\",\"standard\":1,\"items\":["
                    + "{\"pid\":\"f1\",\"name\":\"Kitchen\",\"type\":1,\"routingIndex\":\"1\"}]}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckGetTemplateActivity.class);
            // The toolbar shows the title extra as given, not a name from the server.
            intent.putExtra("title", "Hygiene");
            intent.putExtra("pid", "t2");
            CheckGetTemplateActivity activity = Robolectric.buildActivity(CheckGetTemplateActivity.class, intent).setup().get();
            final RecyclerView list = activity.findViewById(R.id.rec_template_items);

            // The list fills only after the answer is parsed, which marks the end of the load.
            assertTrue(LocalServer.waitUntil(() -> list.getAdapter().getItemCount() == 1, 15000));
            // Unlike the other screens, the pid goes as a query parameter.
            assertTrue(server.saw("/inspection/templates/result?pid=t2"));
            assertEquals("Hygiene", ((TextView) activity.findViewById(R.id.nav_toolbar_title)).getText().toString());
            // row lays the list out first; without that no view holder exists for position 0.
            TextView kitchen = CheckScreens.row(list, 0).findViewById(R.id.first_info_name);
            assertEquals("Kitchen", kitchen.getText().toString());
        }
    }
}
