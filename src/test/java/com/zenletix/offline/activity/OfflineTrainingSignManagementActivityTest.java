/*
 * Covers the sign-in settings screen. The first test opens it from an admin's sign screen: the
 * settings are loaded from the server and shown, and submitting sends them back with PUT. The
 * second test passes settings whose sign-out window opens only 5 minutes after sign-in closes,
 * while the late time is 10 minutes. It expects a toast and no request. The third test opens the
 * screen with no settings and checks that the default times can still be submitted.
 */
package com.zenletix.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.offline.bean.MyTrainingSignInfo;
import com.zenletix.offline.bean.MyTrainingSignManagementInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An administrator opens the sign-in settings from the sign-in screen: the saved settings show and go back to the server. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTrainingSignManagementActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The saved settings for content c1, which the management screen loads and later submits
        // to the series' path.
        server = new LocalServer()
                .answer("my/opt/sign/management/detail/info/c1", 200, "{\"trainingId\":\"tr1\",\"name\":\"Safety day\",\"seriesId\":\"se1\","
                        + "\"password\":\"1234\",\"eoflateTimes\":10,\"attendInStartTime\":\"2026-05-04 08:30:00\",\"attendInEndTime\":\"2026-05-04 09:00:00\","
                        + "\"attendOutStartTime\":\"2026-05-04 17:00:00\",\"attendOutEndTime\":\"2026-05-04 17:30:00\",\"coordinateList\":[]}")
                .answer("my/opt/sign/management/submit/se1", 200, "{}");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSavedSettingsShowAndAreSentBack() throws Exception {
        MyTrainingSignInfo sign = new MyTrainingSignInfo();
        sign.setTrainingId("tr1");
        sign.setSeriesId("se1");
        sign.setContentId("c1");
        sign.setName("Safety day");
        // Admin 1 gives the sign screen the settings button used below.
        sign.setAdmin(1);
        // as OfflineUtils.openSignDetail opens the sign-in screen
        Intent signIntent = new Intent(RuntimeEnvironment.getApplication(), OfflineTrainingSignActivity.class).putExtra("signDetail", sign);
        OfflineTrainingSignActivity signScreen = Robolectric.buildActivity(OfflineTrainingSignActivity.class, signIntent).setup().get();
        signScreen.findViewById(R.id.offline_sign_settings).performClick();
        assertTrue("the settings open", LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfflineTrainingSignManagementActivity.class.getName(), next.getComponent().getClassName());

        OfflineTrainingSignManagementActivity activity = Robolectric.buildActivity(OfflineTrainingSignManagementActivity.class, next).setup().get();
        // The password comes from the loaded settings, which proves the screen filled its fields
        // from the server.
        assertEquals("1234", ((EditText) activity.findViewById(R.id.password_edit)).getText().toString());
        activity.findViewById(R.id.management_commit).performClick();
        assertTrue("the settings are sent", LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("PUT my/opt/sign/management/submit/se1"))));
        String sent = server.requests.stream().filter(r -> r.startsWith("PUT")).findFirst().get();
        // The body must carry the password, the first sign-in start, the last sign-out end and the
        // training id.
        assertTrue(sent, sent.contains("1234") && sent.contains("2026-05-04 08:30:00") && sent.contains("2026-05-04 17:30:00") && sent.contains("tr1"));
    }

    @Test
    public void aSignOutInsideTheLateTimeIsRefused() throws Exception {
        MyTrainingSignManagementInfo info = new MyTrainingSignManagementInfo();
        info.setTrainingId("tr1");
        info.setSeriesId("se1");
        info.setEoflateTimes(10);
        info.setAttendInStartTime("2026-05-04 08:30:00");
        info.setAttendInEndTime("2026-05-04 09:00:00");
        // Sign-in ends at 09:00 and sign-out starts at 09:05, a 5-minute gap that is under the
        // 10-minute late time, so the submit must be refused.
        info.setAttendOutStartTime("2026-05-04 09:05:00");
        info.setAttendOutEndTime("2026-05-04 17:30:00");
        // as OfflineUtils.openSignManagementDetail opens the settings
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OfflineTrainingSignManagementActivity.class).putExtra("signManagementDetail", info);
        OfflineTrainingSignManagementActivity activity = Robolectric.buildActivity(OfflineTrainingSignManagementActivity.class, start).setup().get();
        activity.findViewById(R.id.management_commit).performClick();
        // Gives any request a short time to appear, since the test asserts that none did.
        LocalServer.settle(300);
        assertEquals(activity.getString(R.string.ot_sign_tip_signoutstartlessthanlate), ShadowToast.getTextOfLatestToast());
        // Nothing reached the server: the check blocks the submit before any request.
        assertTrue(server.requests.toString(), server.requests.isEmpty());
    }

    @Test
    public void theDefaultTimesCanBeSent() throws Exception {
        // opened without saved settings, the screen fills in default times
        Intent start = new Intent(RuntimeEnvironment.getApplication(), OfflineTrainingSignManagementActivity.class);
        OfflineTrainingSignManagementActivity activity = Robolectric.buildActivity(OfflineTrainingSignManagementActivity.class, start).setup().get();
        activity.findViewById(R.id.management_commit).performClick();
        // Only the path prefix is matched, because no series id is known when the screen starts
        // empty.
        assertTrue("the defaults are sent", LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("PUT my/opt/sign/management/submit/"))));
    }
}
