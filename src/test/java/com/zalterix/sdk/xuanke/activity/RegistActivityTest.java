/*
 * Drives RegistActivity through sign-up against a XuankeTestServer that answers user/register with
 * a success. The test types a number and taps get, then checks the user/code request. It then
 * fills in the code and password, taps next, checks the user/register request, and waits for the
 * screen to finish. The order matters: the register form is submitted only after the code request
 * has been read back from the server.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Signing up: a code for the number, then number, code and password go to the service, which accepts the account. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        // Only user/register gets a canned answer. The code request is read back from the server
        // even though no answer is set up for it.
        server = new XuankeTestServer()
                .answer("user/register", "{\"status\":\"200\",\"msg\":\"ok\",\"data\":{\"result\":\"true\"}}");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signsUpWithTheCode() throws Exception {
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tip)).setText("13900000000");
        activity.findViewById(R.id.get).performClick();
        // A null from next means the tap on get sent no code request for that path.
        String code = server.next("user/code");
        assertNotNull("the code was asked for", code);
        // Sign-up asks for the code with type=1, while the SMS sign-in screen asks with type=31.
        assertTrue(code, code.contains("phoneNumber=13900000000") && code.contains("type=1"));

        ((EditText) activity.findViewById(R.id.input_editText1)).setText("2468");
        ((EditText) activity.findViewById(R.id.password)).setText("pass1234");
        activity.findViewById(R.id.inputNext).performClick();
        String register = server.next("user/register");
        assertNotNull(register);
        assertTrue(register, register.contains("smsCode=2468") && register.contains("phoneNumber=13900000000"));
        // This only proves the plain password text is absent from the request. The form it takes
        // instead is left to the activity.
        assertFalse("the password is sent hashed", register.contains("pass1234"));
        // The screen finishes only after the service's answer is handled, and that comes after the
        // click returns. So the test polls instead of asserting straight after the click.
        XuankeTestServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
