package com.zenletix.mentoring.homework.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the preview on any touch. Returning false leaves the event unconsumed, so the view's own
 * handling still runs.
 */
class VideoPreviewTouchListener implements View.OnTouchListener{
    private final VideoPreviewActivity activity;

    VideoPreviewTouchListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.finish();
        return false;
    }
}
