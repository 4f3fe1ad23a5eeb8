/*
 * A FrameLayout that holds exactly one child, the row content passed to setContentView.
 */
package com.zalterix.sdk.course.download.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Row frame of the download lists: holds one row's content view.
 */
public class DownloadSlideView extends FrameLayout {

    public DownloadSlideView(Context context) {
        super(context);
    }

    public DownloadSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentView(View view) {
        // Clearing first keeps one child, so a recycled row never stacks its old content under the
        // new one.
        removeAllViews();
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
