/*
 * Adds nothing to the course SDK's PhotoBrowseView: all three constructors pass straight through,
 * so both layout inflation and creation in code reach the SDK view unchanged.
 */
package com.zenletix.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The document-picture browser of the older reader screens: the course SDK's
 * {@link com.zalterix.sdk.course.PicBrowseViewer.PhotoBrowseView} under the app's name.
 */
public class PhotoBrowseView extends com.zalterix.sdk.course.PicBrowseViewer.PhotoBrowseView {

    public PhotoBrowseView(Context context) {
        super(context);
    }

    public PhotoBrowseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoBrowseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
