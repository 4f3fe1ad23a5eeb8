/*
 * Drives SmsLoginActivity from asking for a code to signing in, against a XuankeTestServer that
 * answers user/smslogin with a user id and token. The number is typed and the code requested
 * first; then the code is typed and sent. After the screen finishes, the token from the answer
 * must be in AppContext.loginBean, which is static and so outlives the activity.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.data.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Signing in by text message: the code is asked for the number, then the number and code sign the user in. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer()
                .answer("user/smslogin", "{\"status\":\"200\",\"msg\":\"ok\",\"data\":{\"result\":{\"id\":\"u6\",\"token\":\"tok-6\"}}}");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void asksForTheCodeAndSignsIn() throws Exception {
        SmsLoginActivity activity = Robolectric.buildActivity(SmsLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.tip)).setText("13800000000");
        activity.findViewById(R.id.get).performClick();
        String code = server.next("user/code");
        assertNotNull("the code was asked for", code);
        // SMS sign-in asks for the code with type=31, while sign-up uses type=1.
        assertTrue(code, code.contains("phoneNumber=13800000000") && code.contains("type=31"));

        ((EditText) activity.findViewById(R.id.input_editText1)).setText("4321");
        // Only the code is typed at this point. The number entered earlier is still in its field,
        // and the request check below looks only at smsCode.
        activity.findViewById(R.id.inputNext).performClick();
        String login = server.next("user/smslogin");
        assertNotNull(login);
        assertTrue(login, login.contains("smsCode=4321"));
        // The screen finishes only after the sign-in answer is handled, which comes after the
        // click returns, so the test polls.
        XuankeTestServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // tok-6 appears only in the user/smslogin answer set up above, so finding it shows that
        // answer was stored.
        assertEquals("tok-6", AppContext.loginBean.getData().getResult().getToken());
    }
}
