/*
 * Covers two ways the main screen ends a session. In the first, an EventLogout with a toast is
 * posted on the default EventBus while the exams tab is open. The test then checks the toast text,
 * that the screen is finishing, that the token is empty, and that WelcomeActivity appears among
 * the application's started activities. In the second, the static kicked flag is set while the
 * screen is built, and it is reset in finally because other tests share it.
 */
package com.zenletix.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zalterix.base.frame.bean.event.EventLogout;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.frame.utils.ApiDomainUtils;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.base.frame.utils.ZenletixDbUtils;
import com.zenletix.R;
import com.zenletix.common.utils.UtilsMain;
import com.zenletix.module.LocalServer;
import com.zenletix.module.welcome.activity.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A sign-out asked of the main screen shows its reason, forgets the user and starts the app again. */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivitySignOutTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        ConstantsData.isWelcomeInited = true;
        UtilsMain.nativeSaveUserInfo(new JSONObject("{\"userId\":\"u1\",\"token\":\"t1\",\"orgId\":\"o1\",\"userName\":\"ann\"}"));
        // The app's domains are set up as openTab's screens expect.
        ApiDomainUtils.getInstance().initDomain(0);
    }

    @After
    public void tearDown() {
        server.stop();
        ZenletixDbUtils.getInstance().clearUserInfo();
    }

    @Test
    public void aSignOutShowsItsReasonAndStartsTheAppAgain() throws Exception {
        // Any tab would do; exams needs no server answers to open.
        NewMainActivity main = NewMainActivityTabsTest.openTab("exams", "");
        EventLogout logout = new EventLogout();
        logout.setShowToast(true);
        logout.setToastInfo(R.string.account_msg_modify_pwd_success);
        EventBus.getDefault().post(logout);

        String reason = main.getString(R.string.account_msg_modify_pwd_success);
        // The logout is handled asynchronously, so the test waits until the latest toast shows the
        // reason string.
        assertTrue(LocalServer.await(() -> reason.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(main.isFinishing());
        assertTrue(Utils.isEmpty(ZenletixDbUtils.getInstance().getToken()));
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        // Other activities may be started before the launcher. The loop skips them until it finds
        // WelcomeActivity or runs out, and null makes the next assert fail with its message.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !WelcomeActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals("the launcher starts again", WelcomeActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    @Test
    public void aKickedSessionClosesTheMainScreenWithoutACrash() {
        ConstantsData.isKicked = true;
        try {
            // The activity is taken through create and then straight to destroy, without start or
            // resume. The test checks that this throws nothing and leaves the screen finishing.
            NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, new Intent()).create().destroy().get();
            assertTrue(main.isFinishing());
        } finally {
            ConstantsData.isKicked = false;
        }
    }
}
