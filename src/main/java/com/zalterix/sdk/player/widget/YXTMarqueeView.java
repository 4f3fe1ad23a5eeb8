/*
 * Adds nothing of its own: each constructor passes its arguments straight to MarqueeVieww, so all
 * running-text behaviour lives there.
 */
package com.zalterix.sdk.player.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalterix.sdk.course.bplayer.widege.MarqueeVieww;

/**
 * The list player's marquee: the course player's running text (MarqueeVieww) under the list
 * player's name.
 */
public class YXTMarqueeView extends MarqueeVieww {

    public YXTMarqueeView(Context context) {
        super(context);
    }

    public YXTMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YXTMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
