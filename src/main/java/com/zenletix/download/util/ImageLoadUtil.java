/*
 * Wraps the player library's static image loader in an instance that keeps the context, so callers
 * pass only the view and the url.
 */
package com.zenletix.download.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a course cover of the download list into its view.
 */
public class ImageLoadUtil {

    private final Context context;

    public ImageLoadUtil(Context context) {
        this.context = context;
    }

    public void LoadImg(ImageView imageView, String url) {
        com.zalterix.sdk.course.bplayer.utils.ImageLoadUtil.LoadImg(context, imageView, url);
    }
}
