/*
 * Checks SettingActivity in both sign-in states. Signed in, it asks user/info for the profile,
 * shows the returned nick name and signature, and its user row opens InfomationActivity. Signed
 * out, the same row opens LoginActivity. AppContext.userInfoBean is static, so it is cleared after
 * each test to keep one test's profile from reaching the next.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.data.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings show the signed-in user's profile from the service; signed out, the user row asks to sign in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer().answer("user/info",
                "{\"status\":\"200\",\"data\":{\"result\":{\"id\":\"u1\",\"nickName\":\"Ann Lee\",\"selfSign\":\"Always learning\"}}}");
    }

    @After
    public void stop() {
        server.stop();
        AppContext.userInfoBean = null;
    }

    @Test
    public void showsTheProfileOfTheSignedInUser() throws Exception {
        // signIn must run before the activity is built, since the profile request goes out while
        // the activity is set up.
        XuankeTestServer.signIn("t-4");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String request = server.next("user/info");
        assertNotNull(request);
        // No id is passed to the activity, so userId=u1 comes from the state that signIn set up.
        assertTrue(request, request.contains("userId=u1"));
        TextView name = activity.findViewById(R.id.tv_name);
        // The name is set only once the user/info answer has been read, so the test waits for that
        // text.
        XuankeTestServer.waitFor(() -> "Ann Lee".contentEquals(name.getText()));
        assertEquals("Ann Lee", name.getText().toString());
        assertEquals("Always learning", ((TextView) activity.findViewById(R.id.tv_remark)).getText().toString());

        // The row is clicked only after the profile is shown, so it acts in its signed-in state.
        activity.findViewById(R.id.user_info).performClick();
        assertEquals(InfomationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedOutTheUserRowOpensTheSignIn() {
        // Built without signIn. No user/info answer is waited for before the row is clicked.
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.user_info).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
