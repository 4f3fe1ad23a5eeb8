/*
 * Pluggable loader that puts pictures into views for the picker screens. Implementations must
 * provide displayImage. The two network variants forward to it unchanged, and displayLargeImage
 * hands the path straight to the tiled view, so a loader that only handles local files still works
 * everywhere. The picker screens pass a null listener, so implementations must accept null there.
 */
package com.zalterix.sdk.photoviewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.Serializable;

/**
 * The picture loader the app gives GalleryFinal (Glide, Universal Image Loader...). Only
 * displayImage must be written; the others fall back to it.
 */
public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView, Drawable defaultDrawable, int width, int height,
                      PhotoLoadingListener listener);

    default void displayImageNet(Context context, String path, ImageView imageView, Drawable defaultDrawable, int width,
                                 int height, PhotoLoadingListener listener) {
        displayImage(context, path, imageView, defaultDrawable, width, height, listener);
    }

    default void displayImageNet(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width,
                                 int height, PhotoLoadingListener listener) {
        displayImage(activity, path, imageView, defaultDrawable, width, height, listener);
    }

    /** A big picture shown in tiles; by default the file path is handed to the view as it is. */
    default void displayLargeImage(Context context, String path, SubsamplingScaleImageView imageView, Drawable defaultDrawable,
                                   int width, int height, PhotoLoadingListener listener) {
        // Treats path as a URI string; the placeholder, sizes and listener are ignored here.
        imageView.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(path));
    }

    default void clearMemoryCache() {
    }
}
