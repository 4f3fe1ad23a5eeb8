/*
 * Builds its three children in code (an icon, a horizontal bar and white text), so it needs no
 * layout file. A gesture handler sets the icon and either the bar level or the text, then calls
 * showProgress or showSpeedText. Each show call makes the box visible and restarts a one-second
 * hide timer, so the box stays up during a continuous gesture and goes away one second after the
 * last update.
 */
package com.zalterix.sdk.course.bplayer.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Box in the middle of the player that shows what a gesture changes: an icon with a level bar
 * (volume, brightness) or with the seek time. It hides itself a moment after the last change.
 */
public class ShowChangeLayout extends LinearLayout {
    private static final long HIDE_DELAY_MS = 1000;
    private final ImageView imageView;
    private final ProgressBar progressBar;
    private final TextView speedText;
    /**
     * Kept in a field so that the same Runnable can be taken off the queue; a new lambda on each
     * call could not be cancelled.
     */
    private final Runnable hide = () -> setVisibility(GONE);

    public ShowChangeLayout(Context context) {
        this(context, null);
    }

    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The bar is 100 dp wide, turned into pixels: 300 px at density 3.
        addView(progressBar, new LayoutParams((int) (100 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
        speedText = new TextView(context);
        speedText.setTextColor(0xFFFFFFFF);
        addView(speedText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setProgress(int progress) {
        // Out-of-range levels are clamped to the bar's 0..100, so 130 shows as a full bar and -10
        // as empty.
        progressBar.setProgress(Math.max(0, Math.min(100, progress)));
    }

    public void setSpeedText(String text) {
        speedText.setText(text);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        speedText.setVisibility(View.GONE);
        show();
    }

    public void showSpeedText() {
        progressBar.setVisibility(View.GONE);
        speedText.setVisibility(View.VISIBLE);
        show();
    }

    private void show() {
        setVisibility(VISIBLE);
        // Removing the pending hide first keeps only one timer, so an earlier post cannot hide the
        // box in the middle of a gesture.
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY_MS);
    }
}
