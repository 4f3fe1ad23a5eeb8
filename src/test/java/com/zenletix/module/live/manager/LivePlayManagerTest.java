/*
 * Checks that LivePlayManager.INSTANCE.openLivePlaybackView starts LivePlaybackActivity from a
 * host activity, and that the started screen gives the address to its VideoView. It also checks
 * that an empty address starts nothing. Each test builds a plain host activity, calls the manager,
 * and reads the intent Robolectric recorded on the host's shadow.
 */
package com.zenletix.module.live.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalterix.log.AppManager;
import com.zenletix.module.live.activity.LivePlaybackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A finished live class opens its recording in the playback screen, which plays the address. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayManagerTest {

    @Before
    public void setUp() {
        // Sets the application as AppManager's context before each test, so code that reads the
        // context there gets a live one.
        AppManager.getAppManager().setAppContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void playbackOpensAndPlaysTheUrl() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LivePlayManager.INSTANCE.openLivePlaybackView(host, "http://localhost/replay.mp4");

        // getNextStartedActivity removes the recorded intent as it returns it, so a second call
        // would give null. That same intent then builds the playback screen, so the screen sees
        // exactly the extras the manager put in.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LivePlaybackActivity.class.getName(), started.getComponent().getClassName());
        LivePlaybackActivity playback = Robolectric.buildActivity(LivePlaybackActivity.class, started).setup().get();
        android.widget.VideoView video = playback.findViewById(com.zenletix.R.id.live_playback_video);
        assertEquals("http://localhost/replay.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void emptyUrlOpensNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LivePlayManager.INSTANCE.openLivePlaybackView(host, "");
        // Null means no startActivity call was recorded on the host for the empty string.
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
