/*
 * Passes only the context and layout attributes on to DownloadRoundProgressBar; drawing and
 * progress handling are all inherited.
 */
package com.zenletix.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalterix.sdk.course.download.weight.DownloadRoundProgressBar;

/**
 * Ring of a file's download progress in the older download list (0 to 100); drawn as the
 * download SDK's ring.
 */
public class RoundProgressBar extends DownloadRoundProgressBar {

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
