/*
 * A ListView with no behaviour of its own, offering the three standard view constructors so it can
 * be built in code or from a layout, with or without a default style.
 */
package com.zalterix.sdk.course.download.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a package's download tasks.
 */
public class DownloadListViewCompat extends ListView {

    public DownloadListViewCompat(Context context) {
        super(context);
    }

    public DownloadListViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadListViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
