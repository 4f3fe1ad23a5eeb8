/*
 * Plays a recording address taken from its intent in a VideoView with system playback controls.
 * Playback begins once the video is prepared, pauses when the screen leaves the foreground and is
 * stopped when it is destroyed.
 */
package com.zenletix.module.live.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zenletix.R;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.utils.Utils;

/**
 * 直播回放: plays the recording of a finished live class. LivePlayManager opens it with the
 * address in the "live_playback_url" extra; a plain VideoView with the system controls plays it.
 */
public class LivePlaybackActivity extends BaseActivity {

    public static final String EXTRA_PLAYBACK_URL = "live_playback_url";

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback);
        videoView = findViewById(R.id.live_playback_video);
        String url = getIntent().getStringExtra(EXTRA_PLAYBACK_URL);
        // Without an address there is nothing to play, so the screen closes before any player
        // setup.
        if (Utils.isEmpty(url)) {
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(url));
        // Starts on its own once prepared, so the user need not press play.
        videoView.setOnPreparedListener(mp -> videoView.start());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            // Releases the media player before the activity goes away.
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
