/*
 * A single centered text view with the paused message, hidden when built. show and hide only flip
 * its visibility, and the text never changes after construction, so one instance can be shown and
 * hidden any number of times.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.zalterix.sdk.live.pull.R;

/**
 * Over the player while the host has paused the live class.
 */
public class LivePlayPauseView extends TextView {
    public LivePlayPauseView(Context context) {
        this(context, null);
    }

    public LivePlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.live_pull_ui_paused);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
