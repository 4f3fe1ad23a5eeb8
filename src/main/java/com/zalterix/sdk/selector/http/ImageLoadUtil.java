/*
 * Loads row pictures as circles through Glide, falling back to a placeholder resource.
 */
package com.zalterix.sdk.selector.http;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Picture loading of the selector's rows (Glide).
 */
public class ImageLoadUtil {

    /**
     * Loads the url into the view cropped to a circle; the placeholder stands while loading and
     * when the url is empty or fails.
     */
    public static void LoadImgCircle(Context context, ImageView imageView, String url, int placeholder) {
        // Without a context or a target there is nothing to load into, so the call does nothing.
        if (context == null || imageView == null) {
            return;
        }
        // An empty address skips Glide and shows the placeholder at once.
        if (url == null || url.length() == 0) {
            imageView.setImageResource(placeholder);
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }
}
