/*
 * Runs the group package's first start. Setup clears the stored user and sets the group flag.
 * WelcomeActivity shows a privacy dialog, agreeing opens CustomNativeLoginActivity, and an account
 * sign-in opens NewMainActivity. Server answers supply the group token and its one organisation,
 * and the last check confirms the token reached the group/login body. tearDown resets the flag and
 * the stored user.
 */
package com.zenletix.module.login.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.module.main.activity.NewMainActivity;
import com.zenletix.module.welcome.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The group package's start: after the privacy terms the launcher opens the group sign-in; an
 * account of one organisation signs in to it and comes to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomNativeLoginActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // user/group/info returns group token gt and one organisation o1. group/login then signs
        // ann in. orgs/o1/toolBar answers the toolbar request for o1 with a single "my" entry.
        server = new LocalServer()
                .answer("post/qidacentreapi", 200, "{}")
                .answer("get/h5/url", 200, "{\"data\":\"http://127.0.0.1/h5/\"}")
                .answer("user/group/info", 200, "{\"groupToken\":\"gt\",\"orgs\":[{\"id\":\"o1\",\"orgName\":\"North\",\"domainName\":\"north.local\"}]}")
                .answer("group/login", 200, "{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\","
                        + "\"userPermission\":{\"permissionSet\":[],\"isAdmin\":0}}")
                .answer("user/safe/check", 200, "{}")
                .answer("orgs/o1/toolBar", 200, "[{\"code\":\"my\",\"functionCode\":\"my\",\"enName\":\"Me\",\"definename\":\"Me\",\"trCnName\":\"Me\"}]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ZenletixDbUtils.getInstance().clearUserInfo(); // nobody has signed in yet
        ZenletixDbUtils.getInstance().getBean().setGroup(true); // as the group package's custom_config.json says
    }

    @After
    public void tearDown() {
        // Resets group mode and the stored user, so later tests see a signed-out package that is
        // not in group mode.
        ZenletixDbUtils.getInstance().getBean().setGroup(false);
        ZenletixDbUtils.getInstance().clearUserInfo();
        server.stop();
    }

    @Test
    public void groupAccountSignsInToItsOrganisation() throws Exception {
        // A launcher intent starts WelcomeActivity the way opening the app does.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // The privacy dialog appears asynchronously; getLatestDialog returns the most recently
        // shown dialog.
        assertTrue(LocalServer.await(() -> ShadowDialog.getLatestDialog() != null));
        // Agreeing lets the welcome screen move on. With the group flag set, the next screen is
        // CustomNativeLoginActivity, as asserted below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_agree).performClick();
        assertTrue(LocalServer.await(() -> shadowOf(welcome).peekNextStartedActivity() != null));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(CustomNativeLoginActivity.class.getName(), next.getComponent().getClassName());

        CustomNativeLoginActivity login = Robolectric.buildActivity(CustomNativeLoginActivity.class, next).setup().get();
        assertEquals(login.getString(R.string.common_label_account), ((EditText) login.findViewById(R.id.et_login_account)).getHint().toString()); // the boxes ask for account and password
        assertEquals(login.getString(R.string.mine_info_password), ((EditText) login.findViewById(R.id.et_login_pwd)).getHint().toString());
        ((EditText) login.findViewById(R.id.et_login_account)).setText("ann");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret-9");
        login.findViewById(R.id.tv_login).performClick();
        // On timeout the failure message lists every request the server saw.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(NewMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Proves the token from user/group/info was carried into the group/login body.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST group/login") && r.contains("\"groupToken\":\"gt\"")));
    }
}
