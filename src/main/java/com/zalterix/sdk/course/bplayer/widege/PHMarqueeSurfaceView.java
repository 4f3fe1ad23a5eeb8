/*
 * Adds nothing to MarqueeVieww: each constructor passes its arguments to the matching parent one,
 * so text, speed, scrolling and rollover behave exactly as there.
 */
package com.zalterix.sdk.course.bplayer.widege;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The phone player's running watermark: the same running text as MarqueeVieww.
 */
public class PHMarqueeSurfaceView extends MarqueeVieww {

    public PHMarqueeSurfaceView(Context context) {
        super(context);
    }

    public PHMarqueeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PHMarqueeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
