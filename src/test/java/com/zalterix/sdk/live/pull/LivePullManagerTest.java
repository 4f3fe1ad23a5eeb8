/*
 * Exercises the live SDK's static entry point. The first test passes the application, a source
 * string and boolean flags to init, then reads them back through static getters and the HTTP
 * client's header map. The second calls intentToLjLive twice. Without a room code it expects a
 * toast and no started activity. With a room code and password it expects the live activity to
 * start, and the room and user values to be copied into the LiveInfoManager singleton.
 */
package com.zalterix.sdk.live.pull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zalterix.sdk.live.lib.http.LiveHttpClient;
import com.zalterix.sdk.live.pull.manager.ActivityRouter;
import com.zalterix.sdk.live.pull.manager.LiveInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The live SDK's entry: set up by the app, it opens a live room for a user. */
@RunWith(RobolectricTestRunner.class)
public class LivePullManagerTest {

    @Test
    public void theAppsSetUpAppliesItsOptionsAndTheSourceHeader() {
        Application app = RuntimeEnvironment.getApplication();
        LivePullManager.init(app, false, "zenletix", true, false, false, false);

        // The source string given to init comes back as the Source header on every request the
        // HTTP client builds.
        assertEquals("zenletix", LiveHttpClient.getHttpHeaders().get("Source"));
        assertTrue(LivePullManager.isShowDisconnectedAlert());
        assertEquals(false, LivePullManager.isShowMobileAlert());
        assertEquals(false, LivePullManager.isShowBindTip());
        assertEquals(app, LivePullManager.getContext());
    }

    @Test
    public void opensTheRoomForTheUserAndRefusesAnEmptyRoom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LivePullIntentDataOptions options = new LivePullIntentDataOptions();
        options.setUserId("u-1");
        options.setUserName("Ann");
        options.setUserPoint(40);

        // The options lack a room code, so the call refuses: nothing is started and the latest
        // toast shows the room-login string.
        LivePullManager.intentToLjLive(activity, options);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.login_room_live_pull_yxtsdk), ShadowToast.getTextOfLatestToast());

        options.setLiveRoomCode("room-9");
        options.setLivePlayPwd("pw");
        LivePullManager.intentToLjLive(activity, options);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The component is compared with ActivityRouter's class-name string constant, not a class
        // literal.
        assertEquals(ActivityRouter.LIVE_PULL_ACTIVITY, started.getComponent().getClassName());
        assertEquals("room-9", LiveInfoManager.getInstance().getLiveRoom().getRoomId());
        assertEquals("pw", LiveInfoManager.getInstance().getLiveRoom().getPlayPwd());
        assertEquals("Ann", LiveInfoManager.getInstance().getLiveUser().getUserName());
        assertEquals(40, LiveInfoManager.getInstance().getLiveUser().getUserPoints());
        // The options never set a user type, yet the stored user must report 5.
        assertEquals(5, LiveInfoManager.getInstance().getLiveUser().getUserType());
    }
}
