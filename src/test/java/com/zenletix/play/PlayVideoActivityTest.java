/*
 * Robolectric tests for PlayVideoActivity, each started from the Intent that
 * Utils_Video.startNativeVideoPlayer queues on a plain host activity, so the extras are exactly
 * what the launcher puts in. Each test takes that Intent from the host's shadow and builds the
 * player activity with it. The second test builds a second instance from the same Intent after the
 * first is fully torn down.
 */
package com.zenletix.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenletix.R;
import com.zenletix.module.LocalServer;
import com.zenletix.util.Utils_Video;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The trial course player, opened as Utils_Video opens it (nothing in the app calls that): it plays
 * the course's address under its title, and back returns the source type to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void playsTheCourseUnderItsTitleAndBackReturnsItsSourceType() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The first argument is the address the player must load; "Trial lesson" and 2 are the
        // values the later assertions expect back as the title and the sourceType result.
        Utils_Video.startNativeVideoPlayer(from, "http://127.0.0.1/media/trial.mp4", "k3", "p3", "c3", "Trial lesson", 2);
        Intent next = shadowOf(from).getNextStartedActivity();
        PlayVideoActivity play = Robolectric.buildActivity(PlayVideoActivity.class, next).setup().get();

        ShadowVideoView player = shadowOf((VideoView) play.findViewById(R.id.surface_view));
        assertEquals("http://127.0.0.1/media/trial.mp4", player.getVideoPath());
        // START means the shadow saw start() called, so playback begins as soon as the activity is
        // set up, with no tap.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals("Trial lesson", ((TextView) play.findViewById(R.id.videotitle)).getText().toString());

        // performClick runs the back view's listener synchronously, so the result code, result
        // Intent and finishing state can be read on the next lines.
        play.findViewById(R.id.back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(play).getResultCode());
        assertEquals(2, shadowOf(play).getResultIntent().getIntExtra("sourceType", 0));
        assertEquals(true, play.isFinishing());
    }

    @Test
    public void aCourseWatchedToTheEndStartsAgainFromTheBeginning() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Utils_Video.startNativeVideoPlayer(from, "http://127.0.0.1/media/trial.mp4", "k4", "p4", "c4", "Trial lesson", 2);
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<PlayVideoActivity> first = Robolectric.buildActivity(PlayVideoActivity.class, next).setup();
        VideoView video = first.get().findViewById(R.id.surface_view);
        // Seeking far on and then firing the completion listener by hand makes the activity see a
        // finished playback; the listener gets null because no real MediaPlayer exists here.
        video.seekTo(90000); // played to its end
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // Running the whole lifecycle lets any position kept at pause or stop be written before
        // the second instance reads it.
        first.pause().stop().destroy();

        PlayVideoActivity again = Robolectric.buildActivity(PlayVideoActivity.class, next).setup().get();
        // The same Intent is reused, so only state kept outside it could carry a position over; 0
        // rather than 90000 shows the finished course starts over.
        assertEquals(0, ((VideoView) again.findViewById(R.id.surface_view)).getCurrentPosition());
    }
}
