/*
 * A centred notice with a back-to-picture button, laid over the player. startAudioMode and
 * exitAudioMode only change visibility and do not touch the stream. The close button's action is
 * whatever listener is set through setOnCloseListener.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.live.pull.R;

/**
 * Shown over the player while only the sound of the live class plays, with a button back to the
 * picture.
 */
public class LiveAudioView extends LinearLayout {
    private final Button closeButton;

    public LiveAudioView(Context context) {
        this(context, null);
    }

    public LiveAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.live_pull_ui_overlay_bg);
        TextView text = new TextView(context);
        text.setText(R.string.live_pull_ui_audio_mode);
        addView(text);
        closeButton = new Button(context);
        closeButton.setId(R.id.live_audio_close);
        closeButton.setText(R.string.live_pull_lineAudio_backToWatch);
        addView(closeButton);
        // Hidden at first; only startAudioMode shows it.
        setVisibility(GONE);
    }

    public void setOnCloseListener(OnClickListener listener) {
        // A tap does not hide the view; the listener has to call exitAudioMode for that.
        closeButton.setOnClickListener(listener);
    }

    public void startAudioMode() {
        setVisibility(VISIBLE);
    }

    public void exitAudioMode() {
        setVisibility(GONE);
    }
}
