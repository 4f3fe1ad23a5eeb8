/*
 * Exercises the video player view inside a plain activity. It covers which source the player
 * starts on when given several, how its bottom bar lays out and toggles play and pause, and that
 * failed or cut-off play-model requests show the error panel. The two request tests point the
 * shared HttpAPI instance at a server on this machine and restore its two URLs in finally, since
 * that state outlives the test. One uses the local server answering 500, the other a raw socket
 * that breaks the reply off mid-body.
 */
package com.zalterix.sdk.course.bplayer.bplayermodulely;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.lib.http.HttpAPI;
import com.zalterix.sdk.meeting.PendingCalls;
import com.zenletix.module.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MplayerViewTest {

    @Test
    public void aRateListStartsOnTheStandard480pSource() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MplayerView player = new MplayerView(activity);
        activity.setContentView(player);

        // The 720p address comes first in the list, yet the player is expected to pick the 480p
        // one.
        player.play(Arrays.asList("http://127.0.0.1/v/lesson_720p.mp4", "http://127.0.0.1/v/lesson_480p.mp4"),
                false, false, 0, "Lesson 1", false, null, false, true);

        // Only the chosen path is checked, so the address never has to be reachable.
        assertEquals("http://127.0.0.1/v/lesson_480p.mp4", player.getbVideoView().getVideoPath());
    }

    /**
     * Native graphics lets views measure and draw for real, which the bar's size and the saved
     * picture need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBottomBarLiesOnThePictureAndItsButtonPlaysAndPauses() throws Exception {
        // visible() attaches the window, so the views get sizes from layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        MplayerView player = new MplayerView(activity);
        activity.setContentView(player);
        player.play(Arrays.asList("http://127.0.0.1/v/lesson_480p.mp4"), false, false, 0, "Lesson 1", false, null, false, true);
        View bar = player.findViewById(R.id.media_controller_bar);
        bar.setVisibility(View.VISIBLE); // as a tap on the picture shows it
        // Idling runs the pending layout, so the heights below are real.
        shadowOf(Looper.getMainLooper()).idle();
        View picture = player.findViewById(R.id.rl_video_player_container);
        // The bar must have a height and end no lower than the picture's height, so it sits over
        // the picture rather than below it.
        assertTrue(bar.getHeight() > 0 && bar.getBottom() <= picture.getHeight());

        ImageView button = player.findViewById(R.id.img_video_status);
        assertEquals(R.drawable.sdk_player_btn_pause, shadowOf(button.getDrawable()).getCreatedFromResId()); // it starts playing
        // The rendered screen is written under target/screens for inspection.
        saveScreen(activity.getWindow().getDecorView(), new File("target/screens/video_player_playing.png"));
        // Each click toggles the player: paused after the first, playing again after the second,
        // with the icon swapped to match.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getbVideoView().isPlaying());
        assertEquals(R.drawable.sdk_player_btn_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.getbVideoView().isPlaying());
        assertEquals(R.drawable.sdk_player_btn_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPlayModelRequestThatFailsShowsTheErrorPanel() throws Exception {
        // The config request is answered with status 500.
        LocalServer server = new LocalServer().answer("component/config/migrate", 500, "{}");
        // The current URLs are kept so that finally can put them back.
        String base = HttpAPI.ENVIRONMENT_URL, testBase = HttpAPI.TEST_ENVIRONMENT_URL;
        HttpAPI api = HttpAPI.getInstance(false, 1);
        // Both environment URLs are set, so whichever one the instance uses goes to the local
        // server.
        api.setENVIRONMENT_URL(ConstantsData.DEFAULT_BASE_API + "component");
        api.setTEST_ENVIRONMENT_URL(ConstantsData.DEFAULT_BASE_API + "component");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            MplayerView player = new MplayerView(activity);
            activity.setContentView(player);
            player.playNewModel(null, "k1", "f1", "", "", "", "", "", "Lesson 1", false, false, 0, false, null, false, true);

            View error = player.findViewById(R.id.ll_replay_view);
            assertTrue(LocalServer.await(() -> error.getVisibility() == View.VISIBLE));
            // The failing call must be a GET to component/config/migrate with a query, under the
            // base URL set above.
            assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> r.startsWith("GET component/config/migrate?")));
            // A server error shows the service-anomaly text on the panel.
            assertEquals(activity.getString(R.string.course_videoplay_label_servicea_nomaly),
                    ((TextView) player.findViewById(R.id.tv_touch_replay)).getText().toString());
        } finally {
            server.stop();
            api.setENVIRONMENT_URL(base);
            api.setTEST_ENVIRONMENT_URL(testBase);
        }
    }

    @Test
    public void aPlayModelReplyThatBreaksOffShowsTheErrorPanel() throws Exception {
        // a server on this machine that sends the head and a piece of the body, then hangs up
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread server = new Thread(() -> {
            try (Socket s = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                // Reads the request head up to the blank line, so the reply goes out only after
                // the request has been sent in full.
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                }
                // Content-Length promises 100 bytes, but only the 12 of {"fileType": follow. The
                // socket then closes as the try ends, so the body stops short.
                s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"fileType\":".getBytes(StandardCharsets.UTF_8));
                s.getOutputStream().flush();
            } catch (IOException ignored) {
            }
        });
        server.start();
        String base = HttpAPI.ENVIRONMENT_URL, testBase = HttpAPI.TEST_ENVIRONMENT_URL;
        HttpAPI api = HttpAPI.getInstance(false, 1);
        api.setENVIRONMENT_URL("http://127.0.0.1:" + socket.getLocalPort() + "/v1/component");
        api.setTEST_ENVIRONMENT_URL("http://127.0.0.1:" + socket.getLocalPort() + "/v1/component");
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            MplayerView player = new MplayerView(activity);
            activity.setContentView(player);
            player.playNewModel(null, "k1", "f1", "", "", "", "", "", "Lesson 1", false, false, 0, false, null, false, true);

            View error = player.findViewById(R.id.ll_replay_view);
            assertTrue(LocalServer.await(() -> error.getVisibility() == View.VISIBLE));
        } finally {
            // Closing the listening socket also ends a pending accept with an exception, which the
            // thread ignores, so the join cannot hang on it.
            socket.close();
            // Waits at most 10 seconds for the thread to end.
            server.join(10000);
            PendingCalls.finish();
            api.setENVIRONMENT_URL(base);
            api.setTEST_ENVIRONMENT_URL(testBase);
        }
    }

    private static void saveScreen(View root, File file) throws Exception {
        // The bitmap takes the root's size, so the root must already be laid out with a nonzero
        // width and height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
