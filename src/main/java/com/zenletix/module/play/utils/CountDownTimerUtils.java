/*
 * Each tick rewrites the text with the seconds left, rounded up; the first tick also saves the
 * text to put back.
 */
package com.zenletix.module.play.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The "send code again" countdown on a button: while it runs the button is disabled and shows the
 * seconds left; when it ends the button is enabled with its first text again.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;
    private CharSequence originalText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Captured once, before the first countdown text replaces it; a timer that finishes with
        // no tick leaves the text alone.
        if (originalText == null) {
            originalText = textView.getText();
        }
        textView.setEnabled(false);
        // Adding 999 rounds up: 4001 ms shows 5s and 4000 ms shows 4s.
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        if (originalText != null) {
            textView.setText(originalText);
        }
    }
}
