/*
 * Drives NativeLoginActivity against canned server answers. Account sign-in must store user u1,
 * open NewMainActivity, and send the account in the login/new body. An expired-organisation answer
 * must show the out-of-date panel and start nothing. Asking for a phone code must send the number
 * and the picture code as one GET. The two account tests first switch the screen from phone-code
 * sign-in to account sign-in and let the main looper settle before typing.
 */
package com.zenletix.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.main.activity.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-in with account and password (the screen the welcome screen opens for a user not signed
 * in): the server accepts the account, the user is kept, and the main screen opens. An
 * organisation whose use has expired is told so and nobody is signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeLoginActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // These answers are shared by all three tests. The expiry test answers login/new again
        // with its own body, and the phone-code test adds an answer for get/captchas.
        server = new LocalServer()
                .answer("post/qidacentreapi", 200, "{}")
                .answer("login/new", 200, "{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\","
                        + "\"userPermission\":{\"permissionSet\":[],\"isAdmin\":0}}")
                .answer("get/h5/url", 200, "{\"data\":\"http://127.0.0.1/h5/\"}")
                .answer("user/safe/check", 200, "{}")
                .answer("orgs/", 200, "[]");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void accountAndPasswordSignInOpensTheMainScreen() throws Exception {
        NativeLoginActivity activity = Robolectric.buildActivity(NativeLoginActivity.class, new Intent()).setup().get();
        // The screen opens on phone-code sign-in, so this tap is needed before the account and
        // password boxes can be used.
        activity.findViewById(R.id.switch_login_kind).performClick(); // from phone code to account
        shadowOf(Looper.getMainLooper()).idle(); // a moment passes between taps
        EditText account = activity.findViewById(R.id.et_login_account);
        assertEquals(activity.getString(R.string.common_label_account), account.getHint().toString()); // the boxes ask for account and password
        assertEquals(activity.getString(R.string.mine_info_password), ((EditText) activity.findViewById(R.id.et_login_pwd)).getHint().toString());
        ((EditText) activity.findViewById(R.id.et_login_account)).setText("ann");
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText("secret-9");
        activity.findViewById(R.id.tv_login).performClick();

        boolean done = LocalServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(server.requests + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), done);
        assertEquals(NewMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("u1", ZenletixDbUtils.getInstance().getUserId());
        // The POST body to login/new must carry the typed account as userName.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST login/new") && r.contains("\"userName\":\"ann\"")));
    }

    @Test
    public void anExpiredOrganisationIsToldAndNotSignedIn() throws Exception {
        // This body has isExpire "0" and no permissions. The test expects it to show the
        // out-of-date panel and to store no user.
        server.answer("login/new", 200, "{\"isExpire\":\"0\",\"userId\":\"u1\",\"token\":\"t1\"}");
        NativeLoginActivity activity = Robolectric.buildActivity(NativeLoginActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.switch_login_kind).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_login_account)).setText("ann");
        ((EditText) activity.findViewById(R.id.et_login_pwd)).setText("secret-9");
        activity.findViewById(R.id.tv_login).performClick();

        View expired = activity.findViewById(R.id.relative_platform_out_of_date);
        // Waits for the panel, since it only appears once the asynchronous answer has been
        // handled.
        assertTrue(LocalServer.await(() -> expired.getVisibility() == View.VISIBLE));
        // settle(300) lets any late startActivity call or user save happen before the checks
        // below. Without it, the checks could pass only because that work was still pending.
        LocalServer.settle(300);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With nobody stored, the user id read back is the empty string, not null.
        assertEquals("", ZenletixDbUtils.getInstance().getUserId());
    }

    @Test
    public void thePhoneCodeIsAskedWithThePictureCode() throws Exception {
        server.answer("get/captchas", 200, "{\"datas\":[]}");
        NativeLoginActivity activity = Robolectric.buildActivity(NativeLoginActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_phone)).setText("13800138000");
        ((EditText) activity.findViewById(R.id.login_picture_code)).setText("ab12");
        // No mode switch is made here, because the phone and picture-code fields belong to the
        // mode the screen opens in.
        activity.findViewById(R.id.bt_login_get_phone_code).performClick();

        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("GET get/captchas"))));
        // The exact entry shows how a request is recorded: method, path ending in the phone
        // number, a query holding the picture code and newver=true, then a trailing space.
        assertTrue(server.requests.toString(), server.requests.contains("GET get/captchas/13800138000?captcha=ab12&newver=true "));
    }
}
