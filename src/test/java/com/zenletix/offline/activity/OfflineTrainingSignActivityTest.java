/*
 * Runs a trainee's sign-in end to end. OfflineUtils.openSignDetail fetches the series' sign detail
 * and starts the sign screen from the current host. The sign button posts to the sign path, and a
 * JSON result closes the screen and posts one EventRefresh. The test class subscribes to the
 * default EventBus and counts those events.
 */
package com.zenletix.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalterix.log.AppManager;
import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.offline.bean.EventRefresh;
import com.zenletix.offline.utils.OfflineUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A trainee opens a series' sign-in and signs in: on the server's JSON answer the screen closes and the lists refresh. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTrainingSignActivityTest {
    private LocalServer server;
    /**
     * Incremented by onRefresh, which the EventBus calls for each EventRefresh posted.
     */
    private int refreshes;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer()
                .answer("my/opt/sign/detail/info/tr1/se1", 200, "{\"trainingId\":\"tr1\",\"seriesId\":\"se1\",\"name\":\"Safety day\",\"isCanAttendIn\":1,\"isAttendIn\":0}")
                .answer("my/opt/sign/tr1/se1", 200, "{\"result\":true}");
        // Registration happens before the test, so no refresh event posted during sign-in is
        // missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering here stops later tests' events from reaching this finished instance.
        EventBus.getDefault().unregister(this);
        // Clears the host set as the current context in the test.
        AppManager.getAppManager().setNowContext(null);
        server.stop();
    }

    @Subscribe
    public void onRefresh(EventRefresh event) {
        refreshes++;
    }

    @Test
    public void signingInClosesTheScreenAndRefreshes() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // openSignDetail starts its screen from the current context, so the host must be set
        // first.
        AppManager.getAppManager().setNowContext(host);
        OfflineUtils.INSTANCE.openSignDetail("tr1", "se1");
        // Waits for the sign-detail request to return and the screen to start.
        assertTrue("the sign-in opens", LocalServer.await(() -> shadowOf(host).peekNextStartedActivity() != null));
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(OfflineTrainingSignActivity.class.getName(), start.getComponent().getClassName());

        OfflineTrainingSignActivity sign = Robolectric.buildActivity(OfflineTrainingSignActivity.class, start).setup().get();
        sign.findViewById(R.id.offline_sign_in).performClick();
        // Each recorded request starts with its method and path, so a prefix match finds the POST.
        assertTrue("the sign-in is sent", LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST my/opt/sign/tr1/se1"))));
        assertTrue("the screen closes", LocalServer.await(sign::isFinishing));
        // Exactly one: the single sign-in must post a single refresh.
        assertEquals(1, refreshes);
    }
}
