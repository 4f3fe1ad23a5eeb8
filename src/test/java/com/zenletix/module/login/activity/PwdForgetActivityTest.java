/*
 * Follows the forgot-password path from NativeLoginActivity. After switching to account sign-in,
 * the forget link is tapped and the started intent builds PwdForgetActivity. Step one sends the
 * phone number and picture code and waits for the second layout to appear. Step two sends the text
 * code and new password and waits for sign-in to be started again. The final check ties both steps
 * together: the reset body must carry the organisation id returned by the lookup.
 */
package com.zenletix.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zenletix.R;
import com.zenletix.module.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Forgot password, opened from sign-in: the phone number and picture code find the account, the
 * code sent by text and a new password reset it on the server, and sign-in opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdForgetActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("post/qidacentreapi", 200, "{}")
                .answer("post/clusters", 200, "{}") // when a domain is kept on the device
                .answer("pwd/use/phone", 200, "{\"orgId\":\"o1\"}")
                .answer("pwd/reset/pwd", 200, "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void phoneCodeResetsThePasswordAndSignInOpens() throws Exception {
        NativeLoginActivity login = Robolectric.buildActivity(NativeLoginActivity.class, new Intent()).setup().get();
        login.findViewById(R.id.switch_login_kind).performClick(); // account sign-in shows "forgot password"
        shadowOf(Looper.getMainLooper()).idle(); // a moment passes between taps
        login.findViewById(R.id.linear_login_forget).performClick();
        // The forget screen is built from the exact intent sign-in started, so it receives
        // whatever extras sign-in put on it.
        Intent forget = shadowOf(login).getNextStartedActivity();
        assertEquals(PwdForgetActivity.class.getName(), forget.getComponent().getClassName());
        PwdForgetActivity activity = Robolectric.buildActivity(PwdForgetActivity.class, forget).setup().get();
        // The picture-code box must show the picture-code hint.
        assertEquals(activity.getString(R.string.common_msg_inputpiccode), // the box beside the picture asks for the picture's code
                ((EditText) activity.findViewById(R.id.et_forget_pwd_input_image_code)).getHint().toString());

        ((EditText) activity.findViewById(R.id.et_forget_pwd_phone_email)).setText("13812345678");
        ((EditText) activity.findViewById(R.id.et_forget_pwd_input_image_code)).setText("ab12");
        activity.findViewById(R.id.tv_forget_pwd_next).performClick();
        // Step two becoming visible shows the phone lookup succeeded. The test waits for it before
        // filling in the code and the new password.
        View step2 = activity.findViewById(R.id.ll_forget_layout2);
        boolean done = LocalServer.await(() -> step2.getVisibility() == View.VISIBLE);
        assertTrue(server.requests + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), done);

        ((EditText) activity.findViewById(R.id.et_reset_input_phone_code)).setText("5678");
        ((EditText) activity.findViewById(R.id.et_new_pwd_number)).setText("new-pass-1");
        activity.findViewById(R.id.tv_reset_ok).performClick();

        // The wait ends once any started activity is recorded; the class is checked on the next
        // line.
        boolean reset = LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(server.requests.toString(), reset);
        assertEquals(NativeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The body must join values from both steps: the text code 5678, the o1 from the lookup
        // answer, and the phone number sent as userName.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("PUT pwd/reset/pwd")
                && r.contains("\"captcha\":\"5678\"") && r.contains("\"orgId\":\"o1\"") && r.contains("\"userName\":\"13812345678\"")));
    }
}
