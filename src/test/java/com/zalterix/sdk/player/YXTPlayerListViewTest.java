/*
 * Places the list player view in an empty Robolectric activity, hands it a PlayInfo carrying a
 * title and a video url, and reads back its state. The first test checks the title, that the state
 * becomes playing, and that clicking the centre status image pauses both the reported state and
 * the underlying video view. The second drives state changes by hand and counts how often a
 * listener hears prepared.
 */
package com.zalterix.sdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.baidu.cloud.videoplayer.widget.SingleBDCloudVideoView;
import com.zalterix.sdk.course.bplayer.R;
import com.zalterix.sdk.course.bplayer.bean.PlayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The list player plays the video it is given, shows its title, and its centre button pauses it. */
@RunWith(RobolectricTestRunner.class)
public class YXTPlayerListViewTest {

    @Test
    public void videoPlaysAndPauses() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YXTPlayerListView player = new YXTPlayerListView(host);
        // The player is set as the activity's content, so lookups and clicks act on an attached
        // view tree.
        host.setContentView(player);

        PlayInfo info = new PlayInfo();
        info.setTitle("Welcome aboard");
        info.setPlayUrl("http://localhost:8080/videos/welcome.mp4");
        player.play(info);
        // Idling the main looper lets anything play posted there run before the title and state
        // are read.
        ShadowLooper.idleMainLooper();

        assertEquals("Welcome aboard", ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());
        assertEquals(SingleBDCloudVideoView.PlayerState.STATE_PLAYING, player.getPlayState());

        // The click goes through the centre status image, as a tap would, and the state is read
        // only after idling.
        player.findViewById(R.id.im_sdk_player_center_status).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SingleBDCloudVideoView.PlayerState.STATE_PAUSED, player.getPlayState());
        // The underlying video view is asked directly, so the pause must reach it, not only the
        // state getPlayState reports.
        assertTrue(player.getbVideoView().isPause());
    }

    @Test
    public void listenerHearsPreparedOnlyOncePrepared() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        YXTPlayerListView player = new YXTPlayerListView(host);
        host.setContentView(player);
        PlayInfo info = new PlayInfo();
        info.setTitle("Welcome aboard");
        info.setPlayUrl("http://localhost:8080/videos/welcome.mp4");
        player.play(info);
        ShadowLooper.idleMainLooper();

        final List<String> heard = new ArrayList<>();
        // The listener is set after play has run, so only the two state changes called below can
        // reach it.
        player.setPlayerStatusChangeListener(new YXTPlayerStatusChangeListener() {
            @Override public void onPlayPrepared(Context context) { heard.add("prepared"); }
            @Override public void onPlayComplete(Context context) { }
            @Override public void onPlayPause(Context context) { }
            @Override public void onPlayIdle(Context context) { }
            @Override public void onPlayStart(Context context) { }
            @Override public void onPlayError(Context context) { }
            @Override public void stopPlaybackSubmitScoreBefore(PlayInfo playInfo, SingleBDCloudVideoView view, int time) { }
        });
        // PREPARING must leave the list empty, since it is not yet the prepared state.
        player.onPlayerStateChanged(SingleBDCloudVideoView.PlayerState.STATE_PREPARING);
        ShadowLooper.idleMainLooper();
        assertEquals(0, heard.size());
        // PREPARED must give exactly one onPlayPrepared call.
        player.onPlayerStateChanged(SingleBDCloudVideoView.PlayerState.STATE_PREPARED);
        ShadowLooper.idleMainLooper();
        assertEquals(1, heard.size());
    }
}
