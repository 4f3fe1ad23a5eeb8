/*
 * Checks how the chat connection handles a refused token. The test connects with an empty token
 * while the live server's rctoken route also returns an empty token. It then waits for the connect
 * callback's onTokenIncorrect. It expects that callback once, exactly four rctoken requests, and a
 * single TokenIncorrectEvent on the default EventBus. Setup registers this class on the bus and
 * teardown unregisters it, so the subscriber only counts events posted during one test.
 */
package com.zalterix.sdk.live.pull.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalterix.sdk.live.chat.eventbus.TokenIncorrectEvent;
import com.zalterix.sdk.live.lib.business.bean.LiveUser;
import com.zalterix.sdk.live.pull.LiveServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imlib.RongIMClient;

/** The chat connection: a refused token is replaced from the live server a limited number of times. */
@RunWith(RobolectricTestRunner.class)
public class LiveRCConnectManagerTest {
    private LiveServer server;
    private final AtomicInteger incorrectEvents = new AtomicInteger();

    @Subscribe
    public void onTokenIncorrect(TokenIncorrectEvent event) {
        incorrectEvents.incrementAndGet();
    }

    @Before
    public void setUp() throws Exception {
        server = new LiveServer();
        server.answer("/live/user/rctoken", "{\"token\":\"\"}"); // the server has no token for the user
        LiveUser user = new LiveUser();
        user.setUserId("u-1");
        LiveInfoManager.getInstance().setLiveUser(user);
        // Registration must come after the server and user are set, and before connect, or an
        // event posted during the retries would be missed.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.close();
    }

    @Test
    public void givesUpAfterFourNewTokensAndAsksForASignIn() throws Exception {
        AtomicInteger incorrect = new AtomicInteger();
        LiveRCConnectManager.INSTANCE.connect("", new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            @Override
            public void onTokenIncorrect() {
                incorrect.incrementAndGet();
            }
        });

        // Runs whatever is queued on Robolectric's paused main looper and sleeps between passes so
        // background requests can complete; the loop ends at the first onTokenIncorrect or after
        // 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (incorrect.get() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, incorrect.get());
        // Uses startsWith rather than equality so rctoken requests still count if they carry a
        // query string; 4 is the number of token fetches the manager makes before giving up.
        assertEquals(4, server.requests.stream().filter(r -> r.startsWith("/live/user/rctoken")).count());
        // One event on the bus, matching the single callback, means the request to sign in again
        // is sent once and not once per failed token.
        assertEquals(1, incorrectEvents.get());
    }
}
