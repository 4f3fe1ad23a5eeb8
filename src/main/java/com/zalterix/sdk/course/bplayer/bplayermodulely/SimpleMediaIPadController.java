package com.zalterix.sdk.course.bplayer.bplayermodulely;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Bottom bar of the tablet video player; it works as the phone's.
 */
public class SimpleMediaIPadController extends SimpleMediaController {

    public SimpleMediaIPadController(Context context) {
        super(context);
    }

    public SimpleMediaIPadController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
