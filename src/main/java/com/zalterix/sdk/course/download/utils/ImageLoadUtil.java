/*
 * Static helpers that load a url or a drawable into an ImageView through Glide. A null context or
 * view makes them do nothing.
 */
package com.zalterix.sdk.course.download.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Pictures of the download lists (Glide).
 */
public class ImageLoadUtil {

    public static void LoadImg(Context context, ImageView imageView, String url, int defaultRes) {
        if (context == null || imageView == null) {
            return;
        }
        // defaultRes shows while the image loads and stays if the url fails to load.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes))
                .into(imageView);
    }

    /** A drawable of the app with rounded corners (the file-type icons). */
    public static void LoadImgRoundDraeable(Context context, ImageView imageView, int res) {
        if (context == null || imageView == null) {
            return;
        }
        // Converts 4 dp to pixels, so density 2.75 gives 11. Math.max keeps the radius at least 1,
        // because Glide's RoundedCorners rejects a radius of 0 or less.
        int radius = (int) (4 * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(res)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius))))
                .into(imageView);
    }
}
