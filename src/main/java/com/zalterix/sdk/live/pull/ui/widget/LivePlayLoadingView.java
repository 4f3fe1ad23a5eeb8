/*
 * Builds a centered vertical stack of an indeterminate spinner above the loading text in code,
 * with no layout file, and starts hidden. Its owner toggles it with show and hide, which only
 * switch visibility, so calling either one twice does nothing more.
 */
package com.zalterix.sdk.live.pull.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalterix.sdk.live.pull.R;

/**
 * Over the player while the stream stalls: a spinner and a line of text.
 */
public class LivePlayLoadingView extends LinearLayout {
    public LivePlayLoadingView(Context context) {
        this(context, null);
    }

    public LivePlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.live_pull_ui_loading);
        addView(text);
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
