/*
 * Opens the older player from the Intent that Utils_Video.startVideoPlayer starts, then drives the
 * Activity's lifecycle and the main looper's clock. setUp points Urls.submitProgress at the local
 * server's study/ path through OldAddresses and puts a signed-in user and the genscore flag in the
 * settings store. tearDown points the address back. The tests cover the playing path and state,
 * the study-time POST, a download record and the mobile-data prompt.
 */
package com.zenletix.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.base.utils.Utils_SharedPreferences;
import com.zalterix.base.utils.constants.Urls;
import com.zalterix.library.common.event.BN_NetworkStatus;
import com.zenletix.OldAddresses;
import com.zenletix.download.db.DBHelperDaoImp;
import com.zenletix.module.LocalServer;
import com.zenletix.util.Utils_Video;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

import de.greenrobot.event.EventBus;

/**
 * The older video player, opened for a knowledge item as Utils_Video opens it: it plays the file
 * at its address, and when the user closes it after 20 seconds of watching, the study time is
 * sent to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private LocalServer server;
    /**
     * Holds what OldAddresses.point returned, which tearDown passes back to point.
     */
    private String oldUrl;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().answer("study/", 200, "{}");
        oldUrl = OldAddresses.point(Urls.class, "submitProgress", ConstantsData.DEFAULT_BASE_API + "study/");
        Utils_SharedPreferences sp = Utils_SharedPreferences.getInstance();
        // Written before any screen is built, so the player finds the user, organisation, token
        // and genscore set to true when it reads the settings store.
        sp.putBoolean("genscore", true);
        sp.putString("USERID", "u1");
        sp.putString("ORGID", "o1");
        sp.putString("TOKEN", "t1");
    }

    @After
    public void tearDown() throws Exception {
        OldAddresses.point(Urls.class, "submitProgress", oldUrl);
        server.stop();
    }

    @Test
    public void playsTheFileAndSendsTheStudyTime() throws Exception {
        String video = ConstantsData.DEFAULT_BASE_API + "media/intro.mp4";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Among the arguments, k1 is expected back as KnowledgeID and p1 as MasterID in the
        // study-time request.
        Utils_Video.startVideoPlayer(from, video, "k1", "Intro", 0, "p1", "c1", 2, 0, 0, false);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // setup() runs create through resume, so playback has started by the time the shadow is
        // read.
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();

        // The player's root is the first child of the content view, and its first child is the
        // VideoView. The index-based lookups here and in the download test depend on that order.
        ViewGroup root = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        ShadowVideoView player = shadowOf((VideoView) root.getChildAt(0));
        assertEquals(video, player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Moves the main looper's clock forward by exactly 20 s. The request is then expected to
        // report StudyTime "20".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Closing through pause, stop and destroy is the step that sends the study time.
        controller.pause().stop().destroy();

        // Logged requests start with the method and path and include the JSON body, so the key and
        // value pairs are matched as text.
        assertTrue(server.requests.toString(), LocalServer.await(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST study/")
                && r.contains("\"KnowledgeID\":\"k1\"") && r.contains("\"StudyTime\":\"20\"") && r.contains("\"MasterID\":\"p1\""))));
    }

    @Test
    public void aDownloadIsKeptOnceWhateverCoursesAreStored() throws Exception {
        DBHelperDaoImp dao = new DBHelperDaoImp(RuntimeEnvironment.getApplication());
        dao.save("c1", 4, "Safety", "", 4, 1, 0L, 2, 1); // courses already on the device
        dao.save("c2", 4, "Sales", "", 0, 1, 0L, 2, 1);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Utils_Video.startVideoPlayer(from, ConstantsData.DEFAULT_BASE_API + "media/intro.mp4", "k1", "Intro", 0, "p1", "c1", 2, 0, 0, false);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        ViewGroup root = (ViewGroup) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(2).performClick(); // the download button
        // Exactly one record is expected under this key, even with two courses stored beforehand.
        assertEquals(1, dao.getall("download_default_course_id").size());
    }

    @Test
    public void stoppingAtTheMobileDataPromptClosesThePlayer() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Utils_Video.startVideoPlayer(from, ConstantsData.DEFAULT_BASE_API + "media/intro.mp4", "k1", "Intro", 0, "p1", "c1", 2, 0, 0, false);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();

        EventBus.getDefault().post(new BN_NetworkStatus("pop_flow_dialog")); // the player finds itself on mobile data
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // stop playing
        // Runs the work queued by the click so the finish takes effect before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
    }
}
