/*
 * Drives UserInfoCollectActivity against a LiveServer that serves room r-2's pre-collect items
 * (name and mobile), a history holding the name Ann, and an empty answer on the submit path. setUp
 * stores room r-2 and user u-2 in LiveInfoManager, the only place the test gives the screen the
 * room id used in those paths. The test waits for both rows with Ann prefilled and sees submit
 * disabled while the phone row is empty. It then fills the phone through its input and submits.
 * The class screen must open, and the POST body must carry both values.
 */
package com.zalterix.sdk.live.pull.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zalterix.sdk.live.lib.business.bean.LiveRoom;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.lib.business.ui.widget.ProfileItemLayout;
import com.zalterix.sdk.live.pull.LivePullManager;
import com.zalterix.sdk.live.pull.LiveServer;
import com.zalterix.sdk.live.pull.R;
import com.zalterix.sdk.live.pull.manager.ActivityRouter;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Collecting the viewer's details before the class: the form shows the room's items with what was given before, and a full form is sent and opens the class. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoCollectActivityTest {
    private LiveServer server;

    @Before
    public void setUp() throws Exception {
        LivePullManager.init(RuntimeEnvironment.getApplication(), false, "zenletix", true, true, false, false);
        server = new LiveServer();
        // Each item has a key, a title and a name; the second item's key is mobile while its name
        // is phone, and the posted body is checked for the key mobile.
        server.answer("/live/rooms/r-2/user/precollect/items",
                "[{\"key\":\"name\",\"title\":\"Name\",\"name\":\"name\"},{\"key\":\"mobile\",\"title\":\"Phone\",\"name\":\"phone\"}]");
        server.answer("/live/rooms/r-2/user/precollect/history", "{\"name\":\"Ann\"}");
        // The submit path is a prefix of the two paths above; the submit request is later found by
        // its POST method, not by its path.
        server.answer("/live/rooms/r-2/user/precollect", "{}");
        LiveRoom room = new LiveRoom();
        room.setRoomId("r-2");
        LiveInfoManager.getInstance().setLiveRoom(room);
        LiveUser user = new LiveUser();
        user.setUserId("u-2");
        LiveInfoManager.getInstance().setLiveUser(user);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aFullFormIsSentAndOpensTheClass() throws Exception {
        UserInfoCollectActivity activity = Robolectric.buildActivity(UserInfoCollectActivity.class).setup().get();
        LinearLayout rows = activity.findViewById(R.id.item_container);
        // The form is filled by two separate answers, so the row count alone could be 2 before the
        // history arrives; the wait also needs Ann in the first row.
        await(() -> rows.getChildCount() == 2 && "Ann".equals(((ProfileItemLayout) rows.getChildAt(0)).getContentText()));
        assertEquals("Ann", ((ProfileItemLayout) rows.getChildAt(0)).getContentText());
        assertFalse(activity.findViewById(R.id.collect_submit_view).isEnabled());

        // Clicking the phone row opens its input. Submitting that input fills the row, and with
        // both rows set, submit becomes enabled at once, with no idling.
        rows.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.input_phone_text)).setText("13800138000");
        activity.findViewById(R.id.input_phone_submit).performClick();
        assertTrue(activity.findViewById(R.id.collect_submit_view).isEnabled());

        activity.findViewById(R.id.collect_submit_view).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityRouter.LIVE_PULL_ACTIVITY, started.getComponent().getClassName());
        // Requests are recorded as text that includes the method, so the first one containing POST
        // is the form submit; it must carry name Ann and mobile 13800138000 as JSON fields.
        String posted = server.requests.stream().filter(r -> r.contains(" POST ")).findFirst().get();
        assertTrue(posted, posted.contains("\"name\":\"Ann\"") && posted.contains("\"mobile\":\"13800138000\""));
    }
}
