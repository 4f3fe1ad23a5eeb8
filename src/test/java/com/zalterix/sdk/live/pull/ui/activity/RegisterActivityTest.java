/*
 * Drives RegisterActivity's phone sign-in against a LiveServer that answers the captcha path with
 * a code, and the phone-login path with a user id, nickname and token. The phone test clicks the
 * code tip and uses await() until the code field is enabled and filled. It then clicks login and
 * waits for the next activity, checking the captcha request and the stored LiveUser. The WeChat
 * test uses no server: the click must show the not-installed toast.
 */
package com.zalterix.sdk.live.pull.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Signing in by phone: the SMS code is asked for and filled in, and the right code signs the viewer in; signing in by WeChat asks WeChat first. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private LiveServer server;

    @Before
    public void setUp() throws Exception {
        LivePullManager.init(RuntimeEnvironment.getApplication(), false, "zenletix", true, true, false, false);
        server = new LiveServer();
        server.answer("/live/captcha/phone", "{\"captcha\":\"246810\"}");
        server.answer("/live/user/login/phone", "{\"userId\":\"u-9\",\"nickName\":\"Bo\",\"zhiboToken\":\"z-9\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cleared so that the user asserted after login can only come from this test's phone-login
        // answer.
        LiveInfoManager.getInstance().setLiveUser(null);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Pumps the main looper every 20 ms until the condition holds or 15 seconds pass; it never
     * fails on timeout, so the assertions after it decide the outcome.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theSmsCodeSignsTheViewerIn() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_view)).setText("13800138000");
        activity.findViewById(R.id.code_tip_view).performClick();
        EditText code = activity.findViewById(R.id.code_view);
        // The code field is enabled once the captcha answer has been handled, and the returned
        // captcha 246810 must then be filled in for the viewer.
        await(code::isEnabled);
        assertEquals("246810", code.getText().toString());
        // The recorded captcha request must carry the typed number as mobile; the request text
        // itself is the failure message.
        assertTrue(server.first("/live/captcha/phone"), server.first("/live/captcha/phone").contains("mobile=13800138000"));

        activity.findViewById(R.id.login_view).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityRouter.LOGIN_ACTIVITY, started.getComponent().getClassName());
        assertEquals("u-9", LiveInfoManager.getInstance().getLiveUser().getUserId());
        assertEquals("z-9", LiveInfoManager.getInstance().getLiveUser().getZhiboToken());
        // A phone login is stored with user type 3, and afterwards the login screen is the
        // activity started.
        assertEquals(3, LiveInfoManager.getInstance().getLiveUser().getUserType());
    }

    @Test
    public void withoutWeChatInstalledTheViewerIsToldSo() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Checked straight after the click, with no looper idling, so the toast must be shown
        // synchronously.
        activity.findViewById(R.id.wechat_view).performClick();
        assertEquals(activity.getString(R.string.wx_uninstalled_live_pull_yxtsdk), ShadowToast.getTextOfLatestToast());
    }
}
