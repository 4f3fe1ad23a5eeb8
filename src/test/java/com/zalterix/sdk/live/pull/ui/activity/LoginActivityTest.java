/*
 * Drives LoginActivity under Robolectric against a LiveServer that answers each room's verify
 * path: r-9 with 200 and an empty object, r-7 with 400 and an error key. enter() builds the screen
 * with cleanUserInfo, fills in the code, nickname and password, and clicks enter. It then pumps
 * the main looper until an activity is started, a dialog appears, or 15 seconds pass. Each test
 * reads the outcome from the started intent, from LiveInfoManager's room and user, or from the
 * latest dialog. setUp clears the stored room and user, and tearDown closes the server, so nothing
 * carries over between tests.
 */
package com.zalterix.sdk.live.pull.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowAlertDialog;

/** Entering a live room by its code: a right code and password open the room, a wrong password is told. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LiveServer server;

    @Before
    public void setUp() throws Exception {
        // the app sets up the live SDK at its start
        LivePullManager.init(RuntimeEnvironment.getApplication(), false, "zenletix", true, true, false, false);
        server = new LiveServer();
        server.answer("/live/rooms/r-9/verify", 200, "{}");
        // Room r-7 fails with 400 and an error body; aWrongPasswordIsTold expects the screen to
        // turn this into the wrong-password text.
        server.answer("/live/rooms/r-7/verify", 400, "{\"error\":{\"key\":\"global.invalid.pwd\"}}");
        // the live permissions were given before, so the screen asks for none
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cleared so that the room and user asserted in theRightCodeOpensTheRoom can only come
        // from this test's login, not from one the singleton kept from an earlier test.
        LiveInfoManager.getInstance().setLiveRoom(null);
        LiveInfoManager.getInstance().setLiveUser(null);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Returns once the login has ended one way or the other, but the loop also stops without error
     * at the deadline, so each caller must check which outcome it got.
     */
    private LoginActivity enter(String room, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("cleanUserInfo", true)).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_room_code)).setText(room);
        ((EditText) activity.findViewById(R.id.edt_login_nick_name)).setText("Ann");
        ((EditText) activity.findViewById(R.id.edt_login_room_pwd)).setText(password);
        activity.findViewById(R.id.btn_login_enter).performClick();
        // The verify answer is handled off the main thread and posted back, so the loop idles the
        // main looper repeatedly with 20 ms sleeps. peekNextStartedActivity leaves the intent
        // queued for the test to take with getNextStartedActivity.
        long end = System.currentTimeMillis() + 15000;
        while (shadowOf(activity).peekNextStartedActivity() == null && ShadowAlertDialog.getLatestAlertDialog() == null
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void theRightCodeOpensTheRoom() throws Exception {
        LoginActivity activity = enter("r-9", "pw");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityRouter.LIVE_PULL_ACTIVITY, started.getComponent().getClassName());
        // The room screen must be started with fromLogin true, and the verified code, the password
        // and the typed nickname must all be stored in LiveInfoManager.
        assertTrue(started.getBooleanExtra("fromLogin", false));
        assertEquals("r-9", LiveInfoManager.getInstance().getLiveRoom().getRoomId());
        assertEquals("pw", LiveInfoManager.getInstance().getLiveRoom().getPlayPwd());
        assertEquals("Ann", LiveInfoManager.getInstance().getLiveUser().getUserName());
    }

    @Test
    public void aViewerWithNoStoredNameCanTypeOne() {
        // No request is made here; the screen is only set up, and with cleanUserInfo and no stored
        // name the nickname field must stay editable.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("cleanUserInfo", true)).setup().get();
        assertTrue(activity.findViewById(R.id.edt_login_nick_name).isEnabled());
    }

    @Test
    public void aWrongPasswordIsTold() throws Exception {
        LoginActivity activity = enter("r-7", "nope");
        // The rejected verify must start nothing and must show a dialog whose message, read
        // through android.R.id.message, is the wrong-password string resource.
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.login_pwd_invalid_live_pull_yxtsdk),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
