/*
 * Builds a bare VideoView as the whole screen, with no layout file.
 */
package com.zenletix.mentoring.homework.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays a homework's video full screen (extra "videoPath", a file path or address); a touch
 * closes it.
 */
public class VideoPreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setOnTouchListener(new VideoPreviewTouchListener(this));
        String path = getIntent().getStringExtra("videoPath");
        // Without a "videoPath" extra the view stays blank, but the touch listener is already
        // attached, so a touch still works.
        if (path != null) {
            videoView.setVideoURI(Uri.parse(path));
            videoView.start();
        }
    }
}
