package com.zalterix.sdk.gdmap.listener;

import android.graphics.drawable.Drawable;

/**
 * Called after an image load completes, receiving the loaded drawable.
 */
public interface OnImgLoadFinish {
    void loadFinish(Drawable drawable);
}
