/*
 * Builds Glide request options on every call, each with a transform and the same drawable as both
 * placeholder and error image. It then starts the load into the view, with Glide tied to the
 * view's context.
 */
package com.zalterix.sdk.live.lib.utils;

import android.util.TypedValue;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Pictures of the live screens, loaded with Glide.
 */
public class ImageLoaderUtil {
    private ImageLoaderUtil() {
    }

    /**
     * Shows a picture (an address, a file or a resource id) cropped to the view with rounded
     * corners of radiusDp; placeholder shows while it loads and if it fails.
     */
    public static void displayRoundImage(ImageView imageView, Object model, int radiusDp, int placeholder) {
        // Converts radiusDp to pixels and keeps the result at least 1, because RoundedCorners
        // needs a positive radius: 8dp at density 3 is 24px, and 0dp becomes 1px.
        int radiusPx = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                imageView.getResources().getDisplayMetrics())));
        // CenterCrop runs first so the picture fills the view before the corners are cut; in the
        // reverse order, the corners would be rounded on the uncropped picture.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radiusPx))
                .placeholder(placeholder)
                .error(placeholder);
        // Glide.with the context ties the request to that context's lifecycle, and a new load into
        // the same view replaces the view's earlier request.
        Glide.with(imageView.getContext()).load(model).apply(options).into(imageView);
    }

    /**
     * Shows a picture cropped to a circle; placeholder shows while it loads and if it fails.
     */
    public static void displayCircleImage(ImageView imageView, Object model, int placeholder) {
        // CircleCrop both crops the picture and makes the circle, so no CenterCrop is needed.
        RequestOptions options = new RequestOptions()
                .transform(new CircleCrop())
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(imageView.getContext()).load(model).apply(options).into(imageView);
    }
}
