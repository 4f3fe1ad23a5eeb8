package com.zalterix.base.frame.listener;

import android.widget.ImageView;

/**
 * Passed to Utils.loadImg; receives the model that failed and its target view.
 */
public interface ImageLoadFailedListener {

    void onLoadFailed(Object model, ImageView target);
}
