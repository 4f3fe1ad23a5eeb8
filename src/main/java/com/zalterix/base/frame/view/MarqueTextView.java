/*
 * Keeps a single-line marquee running by reporting itself focused while scrolling is on.
 * startScroll and stopScroll switch that flag together with the selection and the ellipsis mode.
 */
package com.zalterix.base.frame.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls (marquee) without needing the focus, until stopped.
 */
public class MarqueTextView extends AppCompatTextView {

    public MarqueTextView(Context context) {
        this(context, null);
    }

    public MarqueTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        // The marquee only moves on a selected or focused view, so selecting it here starts it at
        // once.
        setSelected(true);
    }

    private boolean scrolling = true;

    /** Starts the text moving. */
    public void startScroll() {
        scrolling = true;
        setSelected(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    /** Stops the text (shown cut with an ellipsis). */
    public void stopScroll() {
        scrolling = false;
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public boolean isFocused() {
        // Answering from the flag instead of real focus keeps the marquee going while another view
        // holds focus, and lets stopScroll halt it.
        return scrolling;
    }
}
