/*
 * Tablet progress ring with no behaviour of its own; both constructors pass straight to
 * DownloadRoundProgressBar.
 */
package com.zalterix.sdk.course.download.ipad;

import android.content.Context;
import android.util.AttributeSet;

import com.zalterix.sdk.course.download.weight.DownloadRoundProgressBar;

/**
 * The progress ring of the tablet download list.
 */
public class DownloadIpadRoundProgressBar extends DownloadRoundProgressBar {

    public DownloadIpadRoundProgressBar(Context context) {
        super(context);
    }

    /**
     * The AttributeSet form is the one that layout inflation calls.
     */
    public DownloadIpadRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
