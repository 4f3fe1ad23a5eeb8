/*
 * Tablet storage bar with no behaviour of its own; both constructors pass straight to
 * DownloadSpringProgressView.
 */
package com.zalterix.sdk.course.download.ipad;

import android.content.Context;
import android.util.AttributeSet;

import com.zalterix.sdk.course.download.weight.DownloadSpringProgressView;

/**
 * The storage bar of the tablet download screen.
 */
public class DownloadIpadSpringProgressView extends DownloadSpringProgressView {

    public DownloadIpadSpringProgressView(Context context) {
        super(context);
    }

    /**
     * The AttributeSet form is the one that layout inflation calls.
     */
    public DownloadIpadSpringProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
