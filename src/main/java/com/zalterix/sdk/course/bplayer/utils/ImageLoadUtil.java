/*
 * Thin wrappers over Glide's load, apply and into chain; each one returns without loading when the
 * context or the target view is null. The overloads differ only in the source (a URL string or a
 * resource id), in whether one default picture serves as both placeholder and error image, in
 * whether caching is skipped, and in whether the result is cropped to a circle.
 */
package com.zalterix.sdk.course.bplayer.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The player's picture loading (Glide): plain, with a placeholder, or round.
 */
public class ImageLoadUtil {

    public static void LoadImg(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void LoadImg(Context context, ImageView imageView, String url, int defaultRes) {
        if (context == null || imageView == null) {
            return;
        }
        // The same resource shows while the picture loads and stays when the load fails.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes))
                .into(imageView);
    }

    public static void LoadImg(Context context, ImageView imageView, int res, int defaultRes) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(res)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes))
                .into(imageView);
    }

    /** isCache false loads the picture afresh, without the disk cache. */
    public static void LoadImg(Context context, ImageView imageView, String url, boolean isCache, int defaultRes) {
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(defaultRes).error(defaultRes);
        if (!isCache) {
            // Both the disk and the memory cache are skipped, so a picture replaced on the server
            // under the same URL is fetched again.
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCicle(Context context, String url, ImageView imageView, int defaultRes) {
        if (context == null || imageView == null) {
            return;
        }
        // circleCropTransform crops the picture into a circle, and the placeholder and error
        // options are then added to it.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultRes).error(defaultRes))
                .into(imageView);
    }

    /** Round, centre-cropped picture for the audio player's turning disc. */
    public static void loadCicleCenterMask(Context context, String url, ImageView imageView, int defaultRes) {
        // Makes the same request as loadCicle; no further mask is applied.
        loadCicle(context, url, imageView, defaultRes);
    }
}
