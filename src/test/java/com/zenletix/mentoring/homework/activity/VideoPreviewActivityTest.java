/*
 * Builds the preview screen through Robolectric with a video address in its intent, checks that
 * the first child of its content frame is a VideoView pointed at that address and started, then
 * sends one touch and expects the screen to finish.
 */
package com.zenletix.mentoring.homework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A homework video played full screen (nothing in the app opens this screen; started with the
 * address its code reads): it plays, and a touch closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    @Test
    public void playsTheVideoAndATouchClosesIt() {
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class,
                new Intent().putExtra("videoPath", "http://127.0.0.1:1/homework/clip.mp4")).setup().get();
        // The VideoView is found by position, as the first child of the window's content frame,
        // not by an id, so the screen must add it directly there.
        VideoView video = (VideoView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:1/homework/clip.mp4", shadowOf(video).getVideoURIString());
        // Either a real playing state or the shadow's START state is accepted, since Robolectric's
        // VideoView shadow records a start request as a state.
        assertTrue(video.isPlaying() || shadowOf(video).getCurrentVideoState() == org.robolectric.shadows.ShadowVideoView.START);

        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (10, 10) is sent, with no ACTION_UP after it, so the screen has
        // to close on the down event itself.
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(preview.isFinishing());
    }
}
