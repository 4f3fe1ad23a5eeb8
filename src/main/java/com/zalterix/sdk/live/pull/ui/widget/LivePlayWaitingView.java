/*
 * One overlay serves two modes on the same three child views: waiting mode hides the rejoin button
 * and pulses the text, and offline mode shows the given reason with both buttons and no pulse.
 * Callers pick a mode with showWaitingMode or showOfflineMode, each replacing the button
 * listeners. Either mode ends with hide, which stops the pulse and clears the flag that
 * isShowWaiting reports.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalterix.sdk.live.pull.R;

/**
 * Covers the player before the live class plays: while waiting to get in (a pulsing text and a
 * close button), or when this viewer was put offline (the reason, a rejoin and a close button).
 */
public class LivePlayWaitingView extends LinearLayout {
    /**
     * Length of one fade from full to 30% alpha; with reverse repeat, a fade out and back takes
     * 2000 ms.
     */
    private static final long PULSE_MS = 1000L;

    private final TextView textView;
    private final Button retryButton;
    private final Button closeButton;
    /**
     * The running pulse animator, or null when none runs; only startWaitingAnimation sets it and
     * stopWaitingAnimation clears it.
     */
    private ObjectAnimator pulse;
    /**
     * True from either show method until hide, so it reports that the overlay covers the player in
     * either mode, not just while waiting.
     */
    private boolean showWaiting;

    public LivePlayWaitingView(Context context) {
        this(context, null);
    }

    public LivePlayWaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.live_pull_ui_overlay_bg);
        textView = new TextView(context);
        // The ids let callers look the children up through findViewById.
        textView.setId(R.id.live_waiting_text);
        retryButton = new Button(context);
        retryButton.setId(R.id.live_waiting_retry);
        retryButton.setText(R.string.live_pull_ui_rejoin);
        closeButton = new Button(context);
        closeButton.setId(R.id.live_waiting_close);
        closeButton.setText(R.string.live_pull_ui_close);
        addView(textView);
        addView(retryButton);
        addView(closeButton);
        setVisibility(GONE);
    }

    public void showWaitingMode(OnClickListener closeListener) {
        showWaiting = true;
        textView.setText(R.string.live_pull_ui_waiting);
        retryButton.setVisibility(GONE);
        closeButton.setOnClickListener(closeListener);
        setVisibility(VISIBLE);
        startWaitingAnimation();
    }

    public void showOfflineMode(String statement, OnClickListener retryListener, OnClickListener closeListener) {
        showWaiting = true;
        // Without this, switching straight from waiting mode to offline mode would leave the
        // reason text pulsing.
        stopWaitingAnimation();
        textView.setText(statement);
        retryButton.setVisibility(VISIBLE);
        retryButton.setOnClickListener(retryListener);
        closeButton.setOnClickListener(closeListener);
        setVisibility(VISIBLE);
    }

    public boolean isShowWaiting() {
        return showWaiting;
    }

    public void hide() {
        showWaiting = false;
        stopWaitingAnimation();
        setVisibility(GONE);
    }

    private void startWaitingAnimation() {
        // Cancels any pulse already running, so repeated showWaitingMode calls never stack
        // animators on the same alpha.
        stopWaitingAnimation();
        pulse = ObjectAnimator.ofFloat(textView, ALPHA, 1f, 0.3f);
        pulse.setDuration(PULSE_MS);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
    }

    public void stopWaitingAnimation() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        // cancel leaves the alpha wherever the pulse stopped, for example 0.6, so it is put back
        // to fully opaque.
        textView.setAlpha(1f);
    }
}
