/*
 * Drives LoginActivity against a local XuankeTestServer whose user/login answer each test sets
 * itself. open() builds the activity and types the account and password. A successful FAQ sign-in
 * must store the returned token in AppContext.loginBean and start RecyclerViewChatActivity. A
 * refused sign-in keeps the screen open and leaves loginBean null. With credentials remembered in
 * the SP_LOGIN preferences, a start alone must send exactly one login request, even when it is
 * refused.
 */
package com.zalterix.sdk.xuanke.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.zalterix.sdk.chat.ui.RecyclerViewChatActivity;
import com.zalterix.sdk.xuanke.R;
import com.zalterix.sdk.xuanke.XuankeTestServer;
import com.zalterix.sdk.xuanke.data.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in with name and password: the service's token is kept, and a FAQ sign-in goes on to the FAQ chat. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private XuankeTestServer server;

    @Before
    public void start() throws Exception {
        server = new XuankeTestServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The fields are filled after setup, so each caller decides whether and when to tap login.
     */
    private LoginActivity open(Intent intent) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.account)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.password)).setText("secret");
        return activity;
    }

    @Test
    public void signsInAndOpensTheFaqChat() throws Exception {
        // The stub is set before the activity opens, so the first login request already gets this
        // answer.
        server.answer("user/login", "{\"status\":\"200\",\"msg\":\"ok\",\"data\":{\"result\":{\"id\":\"u5\",\"token\":\"tok-5\"}}}");
        LoginActivity activity = open(new Intent().putExtra("isFaq", true));
        activity.findViewById(R.id.login_btn_login).performClick();

        String request = server.next("user/login");
        assertNotNull("the sign-in reached the service", request);
        assertTrue(request, request.contains("userName=13800000000"));
        // The typed password must not appear verbatim anywhere in the request text.
        assertFalse("the password is not sent in clear", request.contains("secret"));
        XuankeTestServer.waitFor(activity::isFinishing);
        // The token is read from the nested data/result of the stored bean, which must match the
        // stubbed answer tok-5.
        assertEquals("tok-5", AppContext.loginBean.getData().getResult().getToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecyclerViewChatActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void staysWhenTheServiceRefuses() throws Exception {
        server.answer("user/login", "{\"status\":\"401\",\"msg\":\"wrong password\"}");
        LoginActivity activity = open(new Intent());
        activity.findViewById(R.id.login_btn_login).performClick();
        assertNotNull(server.next("user/login"));
        XuankeTestServer.idleFor(1000);
        assertFalse(activity.isFinishing());
        // A refused answer must leave no login state behind.
        assertNull(AppContext.loginBean);
    }

    @Test
    public void signsInOnceWithRememberedCredentials() throws Exception {
        server.answer("user/login", "{\"status\":\"401\",\"msg\":\"wrong password\"}");
        // commit writes synchronously, so the values are in place before the activity reads them
        // during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginActivity.SP_LOGIN, Context.MODE_PRIVATE).edit()
                .putBoolean("cb_checked", true).putString("username", "13800000000").putString("password", "secret").commit();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNotNull(server.next("user/login"));
        // The ten-second idle gives any repeat attempt time to arrive after the first request is
        // taken. Queued entries begin with the path and a space, which the startsWith match relies
        // on.
        XuankeTestServer.idleFor(10000);
        assertFalse("one sign-in per start: " + server.requests, server.requests.stream().anyMatch(r -> r.startsWith("user/login ")));
    }
}
