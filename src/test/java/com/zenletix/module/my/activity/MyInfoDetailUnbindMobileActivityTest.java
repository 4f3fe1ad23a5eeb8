/*
 * Covers the unbind screen in its two modes, picked by the type extra: 0 for the number given in
 * MOBILE, 1 for the address given in EMAIL. Each test taps the unbind button, confirms the dialog,
 * advances the looper past the dialog's delay and waits for the screen to finish, then checks the
 * first request the local server logged. The email test also stores a signed-in user whose mobile
 * is validated and checks that the flag survives. It clears that user in finally, so the stored
 * record cannot reach other tests.
 */
package com.zenletix.module.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zalterix.base.frame.bean.UserDB;
import com.zalterix.base.frame.utils.ZenletixDbUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Unbinding one's mobile number: confirmed, it goes to the profile service and the screen closes with OK. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoDetailUnbindMobileActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // Only the mobile route is answered for every test; the email route is added by the one
        // test that needs it.
        server = new LocalServer().answer("my/userinfo/detail/unbindmobile/", 200, "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unbindsTheNumberOnceConfirmed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoDetailUnbindMobileActivity.class)
                .putExtra("type", 0).putExtra("MOBILE", "13800001111");
        MyInfoDetailUnbindMobileActivity activity =
                Robolectric.buildActivity(MyInfoDetailUnbindMobileActivity.class, intent).setup().get();
        // The label may carry text before the number, so only its end is compared.
        assertTrue(((TextView) activity.findViewById(R.id.mobile)).getText().toString().endsWith("13800001111"));

        activity.findViewById(R.id.btn_unbind).performClick();
        // Idling lets the confirm dialog show before it is fetched as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the dialog answers after a short delay

        // Finishing is awaited, not checked at once, because the screen closes only after the
        // server's answer comes back.
        assertTrue(LocalServer.await(activity::isFinishing));
        // get(0) means the unbind PUT must be the first request this screen sent.
        assertTrue(server.requests.toString(), server.requests.get(0).startsWith("PUT my/userinfo/detail/unbindmobile/"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void unbindingTheEmailKeepsTheNumberBound() throws Exception {
        server.answer("my/userinfo/detail/unbindemail/", 200, "");
        // A minimal signed-in user with a validated mobile is written to the local database,
        // giving a flag that unbinding the email must leave at 1.
        UserDB user = new UserDB();
        user.setUserId("u1");
        user.setToken("t1");
        user.setIsMobileValidated(1);
        user.setUserPermission(new UserDB.UserPermissionBean());
        user.getUserPermission().setPermissionSets("");
        ZenletixDbUtils.getInstance().updateUser(user);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyInfoDetailUnbindMobileActivity.class)
                    .putExtra("type", 1).putExtra("EMAIL", "ada@example.com");
            MyInfoDetailUnbindMobileActivity activity =
                    Robolectric.buildActivity(MyInfoDetailUnbindMobileActivity.class, intent).setup().get();

            activity.findViewById(R.id.btn_unbind).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertTrue(server.requests.toString(), LocalServer.await(activity::isFinishing));
            assertTrue(server.requests.toString(), server.requests.get(0).startsWith("PUT my/userinfo/detail/unbindemail/"));
            // The mobile flag is read back from the database after the email unbind has finished.
            assertEquals(1, ZenletixDbUtils.getInstance().getMobileValidate());
        } finally {
            // Runs even when an assertion fails, so the stored user never outlives this test.
            ZenletixDbUtils.getInstance().clearUserInfo();
        }
    }
}
