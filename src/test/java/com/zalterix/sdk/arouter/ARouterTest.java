/*
 * Tests that ARouter maps selector paths to their activities and starts them for a result,
 * carrying the postcard's extras. Each test builds a plain host activity, navigates with a request
 * code, and reads what was started from the host's shadow. The shadow queues intents started for a
 * result in order.
 */
package com.zalterix.sdk.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zalterix.sdk.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** The selector paths open their screens for a result, with the extras of the postcard. */
@RunWith(RobolectricTestRunner.class)
public class ARouterTest {

    @Test
    public void selectorPathOpensTheSelectorForAResultWithItsExtras() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add("u1");
        // An int, a boolean and a serializable list together show that each kind of extra carries
        // over onto the intent.
        ARouter.getInstance().build("/selector/user")
                .withInt("selectType", 1)
                .withBoolean("isMeetingOnlySearch", true)
                .withSerializable("data", chosen)
                .navigation(host, 15);

        // getNextStartedActivityForResult removes the intent it returns from the queue, so the
        // later call sees only the second navigation.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertEquals(15, started.requestCode);
        Intent intent = started.intent;
        assertEquals("com.zalterix.sdk.selector.SelectActivity", intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("selectType", 0));
        assertTrue(intent.getBooleanExtra("isMeetingOnlySearch", false));
        // The list arrives as an equal list, compared with equals on its elements.
        assertEquals(chosen, intent.getSerializableExtra("data"));

        // The path is spelled "eidtor" and must stay that way to reach
        // SelectorUserEiditorActivity, as asserted below.
        ARouter.getInstance().build("/selector/user/eidtor").navigation(host, 13);
        assertEquals("com.zalterix.sdk.selector.SelectorUserEiditorActivity",
                Shadows.shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void unknownPathOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ARouter.getInstance().build("/nowhere").navigation(host, 1);
        // Null means nothing was started for a result, and building and navigating an unknown path
        // must not throw.
        assertNull(Shadows.shadowOf(host).getNextStartedActivityForResult());
    }
}
