package com.zalterix.sdk.photoview;

import android.view.View;

/**
 * Listener types of PhotoView.
 */
public class PhotoViewAttacher {

    /** A single tap on the picture; x and y are fractions (0..1) of the picture's width and height. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private PhotoViewAttacher() {
    }
}
