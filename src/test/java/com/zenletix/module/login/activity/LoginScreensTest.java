/*
 * Covers three paths beyond plain sign-in. The first signs in with account and password while the
 * server reports a default password, follows the forced change on NewBindActivity, and expects the
 * user to be signed out and the app restarted at WelcomeActivity. The second opens a knowledge
 * item whose answer sets needMobile, and follows it through NativeLoadActivity and
 * UnboundMobileActivity to BindPhoneActivity. The third checks that NewBindActivity closes when it
 * is opened without its extras. Each test registers only the server answers it needs.
 */
package com.zenletix.module.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zalterix.base.frame.utils.LocalDataTool;
import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.common.utils.OpenMedia;
import com.zenletix.module.LocalServer;
import com.zenletix.module.play.activity.NativeLoadActivity;
import com.zenletix.module.welcome.activity.WelcomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The forced steps after sign-in (a default password must be changed first) and the page that
 * asks for a bound mobile number before a knowledge item that needs one.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        // Granting the phone-state and storage permissions lets the screens' permission checks
        // pass without a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
        // The second test sets its host as AppManager's current context. Clearing it here keeps
        // that host from carrying into later tests.
        AppManager.getAppManager().setNowContext(null);
    }

    @Test
    public void aDefaultPasswordIsChangedBeforeTheMainScreen() throws Exception {
        // A passwordIsDefault of 1 from user/safe/check is the answer that sends sign-in to
        // NewBindActivity instead of the main screen, as asserted below. The safety config sets
        // userAndPasswordSafeSet to "1" and maxPasswordLength to 16, and the new password
        // Better-77 has 9 characters.
        server.answer("post/qidacentreapi", 200, "{}")
                .answer("login/new", 200, "{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\","
                        + "\"userPermission\":{\"permissionSet\":[],\"isAdmin\":0}}")
                .answer("user/safe/check", 200, "{\"passwordIsDefault\":1}")
                .answer("orgs/safe/config/", 200, "{\"userAndPasswordSafeSet\":\"1\",\"maxPasswordLength\":16}")
                .answer("modify/user/password/check/u1", 200, "");
        NativeLoginActivity login = Robolectric.buildActivity(NativeLoginActivity.class, new Intent()).setup().get();
        login.findViewById(R.id.switch_login_kind).performClick(); // from phone code to account
        // Runs the work the switch posted to the main looper before the account fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("ann");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("secret-9");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(NewBindActivity.class.getName(), next.getComponent().getClassName());

        NewBindActivity bind = Robolectric.buildActivity(NewBindActivity.class, next).setup().get();
        // The tip must be the forced-change text, which tells this apart from a voluntary password
        // change.
        assertEquals(bind.getString(R.string.common_modify_pwd_force_tip), ((android.widget.TextView) bind.findViewById(R.id.pwd_tip)).getText().toString());
        ((EditText) bind.findViewById(R.id.old_pwd)).setText("secret-9");
        ((EditText) bind.findViewById(R.id.new_pwd)).setText("Better-77");
        ((EditText) bind.findViewById(R.id.new_pwd_repeat)).setText("Better-77");
        // The new password is typed twice with the same value, so the repeat check on this page
        // passes.
        bind.findViewById(R.id.modify_pwd).performClick();
        // the new password signs the user out: the app starts again at its launcher
        Application app = RuntimeEnvironment.getApplication();
        // The restart is recorded on the application, not on the bind screen, so the wait peeks at
        // the application's shadow.
        assertTrue(server.requests.toString(), LocalServer.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The PUT path ends with the user id u1 taken from the sign-in answer, and the request
        // must name newPassword.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("PUT modify/user/password/check/u1") && r.contains("newPassword")));
        assertTrue(bind.isFinishing());
        // isLogined being false confirms the stored session was cleared along with the restart.
        assertTrue(!LocalDataTool.getInstance().isLogined());
    }

    @Test
    public void anItemThatNeedsABoundMobileAsksToBindOne() throws Exception {
        // The needMobile value of 1 in this answer is what is expected to route the reader to
        // UnboundMobileActivity.
        server.answer("knowledge/url/k1", 200, "{\"title\":\"News\",\"fileType\":\"Article\",\"content\":\"<p>Hello</p>\",\"needMobile\":1}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets the host as AppManager's current context before the item opens; tearDown clears it
        // again.
        AppManager.getAppManager().setNowContext(host);
        // The id k1 in the item selects the knowledge/url/k1 answer registered above.
        OpenMedia.openKnowledgeProtocol(host, "article", new JSONObject("{\"id\":\"k1\",\"type\":\"article\",\"fileType\":\"Article\",\"origin\":2}"));
        assertTrue(LocalServer.await(() -> shadowOf(host).peekNextStartedActivity() != null));
        NativeLoadActivity reader = Robolectric.buildActivity(NativeLoadActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The reader starts UnboundMobileActivity during its own setup, so no wait is needed here.
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(UnboundMobileActivity.class.getName(), next.getComponent().getClassName());

        UnboundMobileActivity unbound = Robolectric.buildActivity(UnboundMobileActivity.class, next).setup().get();
        unbound.findViewById(R.id.btn_bind).performClick();
        Intent bind = shadowOf(unbound).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The defaults -1 and false make both asserts fail if the bind page does not put the type
        // and isUnboundMobile extras on the intent.
        assertEquals(0, bind.getIntExtra("type", -1));
        assertTrue(bind.getBooleanExtra("isUnboundMobile", false));
    }

    @Test
    public void theBindPageOpenedWithoutItsCheckDataCloses() {
        // A bare Intent lacks the data the page checks on creation, so the page finishes during
        // setup.
        NewBindActivity bind = Robolectric.buildActivity(NewBindActivity.class, new Intent()).setup().get();
        assertTrue(bind.isFinishing());
    }
}
