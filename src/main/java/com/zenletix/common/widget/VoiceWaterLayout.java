/*
 * A frame holding one centred microphone image that is moved up and down with view property
 * animations. playDown translates it down by its height plus its bottom margin, and playUp brings
 * it back to zero translation. A new call replaces a translation that is still running.
 */
package com.zenletix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenletix.R;

/**
 * The floating voice-search button over a result list: a microphone that slides out of sight
 * while the list scrolls down (playDown) and back when it scrolls up (playUp).
 */
public class VoiceWaterLayout extends FrameLayout {
    private static final long SLIDE_MILLIS = 200;

    public VoiceWaterLayout(Context context) {
        this(context, null);
    }

    public VoiceWaterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView mic = new ImageView(context);
        mic.setImageResource(R.drawable.voice_longpress);
        addView(mic, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Slides the button back into sight. */
    public void playUp() {
        animate().translationY(0).setDuration(SLIDE_MILLIS).start();
    }

    /** Slides the button down, out of the screen's lower edge. */
    public void playDown() {
        // When the view sits at the parent's bottom with margin m, moving it by its height plus m
        // puts its top at the parent's lower edge; a 120px view with a 40px margin moves 160px.
        // Without margin params only the height counts, and before layout the height is 0.
        int below = getHeight() + (getLayoutParams() instanceof MarginLayoutParams
                ? ((MarginLayoutParams) getLayoutParams()).bottomMargin : 0);
        animate().translationY(below).setDuration(SLIDE_MILLIS).start();
    }
}
