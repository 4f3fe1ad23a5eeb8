/*
 * Fills GetPasswordAgainActivity's phone, code, password and confirmation fields and taps next.
 * The server answers user/resetpasswd with success. When both passwords match, the request must
 * carry the phone number and the SMS code, and the activity closes. When they differ, nothing may
 * be sent within 300 ms, the screen stays open, and the password field is emptied.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

import java.util.concurrent.TimeUnit;

/** Resetting the password: the new password, typed twice alike, goes with the code to the service. */
@RunWith(RobolectricTestRunner.class)
public class GetPasswordAgainActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer()
                .answer("user/resetpasswd", "{\"status\":\"200\",\"msg\":\"ok\",\"data\":{\"result\":\"true\"}}");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Only the confirmation varies between tests. The password is always newpass1, so passing
     * newpass1 gives a match and anything else a mismatch.
     */
    private GetPasswordAgainActivity fill(String again) {
        GetPasswordAgainActivity activity = Robolectric.buildActivity(GetPasswordAgainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tip)).setText("13700000000");
        ((EditText) activity.findViewById(R.id.input_editText1)).setText("1357");
        ((EditText) activity.findViewById(R.id.password)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.ensurepwd)).setText(again);
        activity.findViewById(R.id.inputNext).performClick();
        return activity;
    }

    @Test
    public void resetsThePassword() throws Exception {
        GetPasswordAgainActivity activity = fill("newpass1");
        String request = server.next("user/resetpasswd");
        assertNotNull(request);
        assertTrue(request, request.contains("phoneNumber=13700000000") && request.contains("smsCode=1357"));
        XuankeTestServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twoDifferentPasswordsAreNotSent() throws Exception {
        GetPasswordAgainActivity activity = fill("other");
        assertNull(server.requests.poll(300, TimeUnit.MILLISECONDS));
        assertFalse(activity.isFinishing());
        // The emptied field is part of the expected refusal, so a mismatch that only shows a
        // message and keeps the typed text fails this test.
        assertEquals("", ((EditText) activity.findViewById(R.id.password)).getText().toString());
    }
}
