/*
 * Drives the phone-binding screen against a LocalServer. A signed-in user is stored first, the
 * three fields are filled, the bind button is tapped, and the test waits until the screen records
 * a started activity. It then checks three results: the class that was started, the
 * mobile-validated flag kept in ZenletixDbUtils, and the PUT body sent to bind/phone.
 */
package com.zenletix.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.main.activity.NewMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Binding a phone (type 0, as sign-in and the meetings screen open it): the number and the text
 * code go to the server, the user's phone counts as validated, and the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Registers canned answers for the test: an empty 200 for bind/phone, and an empty JSON
        // array for orgs/ so that any organisation request made during the flow gets an empty
        // list.
        server = new LocalServer()
                .answer("bind/phone", 200, "")
                .answer("orgs/", 200, "[]");
        // A stored user with id, token and organisation gives the screen a session for its
        // requests.
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\"}"));
    }

    @After
    public void tearDown() {
        // Stops the server after every test so it does not outlive the test.
        server.stop();
    }

    @Test
    public void boundPhoneIsValidatedAndTheMainScreenOpens() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", 0);
        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        // Both hints must equal the short string resources, so a longer hint would fail here.
        assertEquals(activity.getString(R.string.common_msg_inputpiccode), ((EditText) activity.findViewById(R.id.bind_picture_code)).getHint().toString());
        assertEquals(activity.getString(R.string.common_msg_inputdynamic), ((EditText) activity.findViewById(R.id.et_bind_phone_code)).getHint().toString()); // short hints, whole in their boxes
        ((EditText) activity.findViewById(R.id.et_bind_phone)).setText("13812345678");
        ((EditText) activity.findViewById(R.id.bind_picture_code)).setText("ab12");
        ((EditText) activity.findViewById(R.id.et_bind_phone_code)).setText("5678");
        activity.findViewById(R.id.tv_bind).performClick();

        // The server answer is not immediate, so the test polls until an intent is recorded
        // instead of asserting at once. peekNextStartedActivity leaves the intent in place for the
        // getNextStartedActivity call below.
        boolean done = LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // On timeout the failure message lists every request the server saw and the latest toast
        // text.
        assertTrue(server.requests + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), done);
        assertEquals(NewMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ZenletixDbUtils.getInstance().getMobileValidate());
        // The PUT body must carry the typed number and the text code 5678. The picture code ab12
        // is not checked in the body.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("PUT bind/phone")
                && r.contains("\"mobile\":\"13812345678\"") && r.contains("\"captcha\":\"5678\"")));
    }
}
