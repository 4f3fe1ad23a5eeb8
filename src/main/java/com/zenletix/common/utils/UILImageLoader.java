package com.zenletix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.log.Log;
import com.zalterix.sdk.photoviewer.ImageLoader;
import com.zalterix.sdk.photoviewer.PhotoLoadingListener;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * 图片加载器 (PhotoView 缩放器)
 */


public class UILImageLoader implements ImageLoader {

    /**
     * Applied to every load. The default RGB_565 has no alpha channel and uses 2 bytes per pixel.
     */
    private Bitmap.Config mImageConfig;

    public UILImageLoader() {
        this(Bitmap.Config.RGB_565);
    }

    /**
     * @param imageConfig 加载配置 ARGB_8888，ARGB_4444，RGB_565， ALPHA_8
     */
    public UILImageLoader(Bitmap.Config imageConfig) {
        mImageConfig = imageConfig;
    }

    @Override
    public void displayImage(Context context, String imageUrl, ImageView imageView, Drawable defaultDrawable, int width, int height, final PhotoLoadingListener photoLoadingListener) {
        // Only this method decodes with power-of-two subsampling. The displayImageNet overloads
        // keep the library's default scale type.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(mImageConfig)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();

        ImageSize imageSize = new ImageSize(width, height);

        if (Utils.isInteger(imageUrl)) {
            imageUrl = "drawable://" + imageUrl;
        } else if (imageUrl.indexOf("://") != -1 || imageUrl.indexOf("file:") >= 0) {

        } else {
            imageUrl = "file:///" + imageUrl;
        }

        Log.w(imageUrl);


        ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingFailed(imageUri, view, failReason.toString());
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingCancelled(imageUri, view);
            }
        };

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                imageUrl,
                new ImageViewAware(imageView),
                options,
                imageLoadingListener,
                null);
    }

    @Override
    public void displayImageNet(Context context, String imageUrl, ImageView imageView, Drawable defaultDrawable, int width, int height, final PhotoLoadingListener photoLoadingListener) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(mImageConfig)
                .build();

        ImageSize imageSize = new ImageSize(width, height);

        if (Utils.isInteger(imageUrl)) {
            imageUrl = "drawable://" + imageUrl;
        } else if (imageUrl.indexOf("http://") != -1 || imageUrl.indexOf("https://") != -1 || imageUrl.indexOf("file:") >= 0) {

        } else {
            imageUrl = "file:///" + imageUrl;
        }


        // Forwards each loader event to photoLoadingListener, turning FailReason into its string
        // form. If the listener is null, events are dropped.
        ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingFailed(imageUri, view, failReason.toString());
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingCancelled(imageUri, view);
            }
        };

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                imageUrl,
                new ImageViewAware(imageView),
                options,
                imageLoadingListener,
                null);
    }

    @Override
    public void displayLargeImage(Context context, String imageUrl, SubsamplingScaleImageView imageView, Drawable defaultDrawable, int width, int height, PhotoLoadingListener photoLoadingListener) {

    }

    /**
     * Same as the Context overload. Java picks this one when the caller's static argument type is
     * Activity.
     */
    @Override
    public void displayImageNet(Activity context, String imageUrl, ImageView imageView, Drawable defaultDrawable, int width, int height, final PhotoLoadingListener photoLoadingListener) {

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(mImageConfig)
                .build();

        ImageSize imageSize = new ImageSize(width, height);

        // Same URL rules as the other overloads.
        if (Utils.isInteger(imageUrl)) {
            imageUrl = "drawable://" + imageUrl;
        } else if (imageUrl.indexOf("http://") != -1 || imageUrl.indexOf("https://") != -1 || imageUrl.indexOf("file:") >= 0) {

        } else {
            imageUrl = "file:///" + imageUrl;
        }

        ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingFailed(imageUri, view, failReason.toString());
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (photoLoadingListener != null) photoLoadingListener.onLoadingCancelled(imageUri, view);
            }
        };

        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                imageUrl,
                new ImageViewAware(imageView),
                options,
                imageLoadingListener,
                null);
    }

    @Override
    public void clearMemoryCache() {

    }
}
