package com.zenletix.util;

import android.app.Activity;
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
import com.zalterix.log.Log;
import com.zalterix.sdk.photoviewer.ImageLoader;
import com.zalterix.sdk.photoviewer.PhotoLoadingListener;

/**
 * Adapts Universal Image Loader to the photo viewer's ImageLoader interface.
 */
public class UILImageLoader implements ImageLoader {
    private Bitmap.Config mImageConfig;

    public UILImageLoader() {
        // RGB_565 uses 2 bytes per pixel, half of ARGB_8888, with no alpha channel.
        this(Bitmap.Config.RGB_565);
    }

    public UILImageLoader(Bitmap.Config imageConfig) {
        mImageConfig = imageConfig;
    }

    @Override
    public void displayImage(android.content.Context activity, String uri, ImageView imageView, Drawable defaultDrawable, int thumbnailWidth, int thumbnailHeight, final PhotoLoadingListener photoLoadingListener) {


        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(mImageConfig)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();

        // This ImageSize is built and discarded; the thumbnail size has no effect on loading.
        new ImageSize(thumbnailWidth, thumbnailHeight);


        if (UtilCommon.isInteger(uri)) {
            uri = "drawable://" + uri;
        } else {
            if (uri.indexOf("://") == -1 && uri.indexOf("file:")<0) {
                uri = "file:///" + uri;
            }
        }
        Log.w(uri);
        // Forwards each loader event to photoLoadingListener when one is given.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView), options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (photoLoadingListener != null) {
                    photoLoadingListener.onLoadingStarted(imageUri, view);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (photoLoadingListener != null) {
                    photoLoadingListener.onLoadingFailed(imageUri, view, failReason.toString());
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (photoLoadingListener != null) {
                    photoLoadingListener.onLoadingComplete(imageUri, view, loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (photoLoadingListener != null) {
                    photoLoadingListener.onLoadingCancelled(imageUri, view);
                }
            }
        }, null);

    }

    @Override
    public void displayImageNet(Activity activity, String uri, ImageView imageView, Drawable defaultDrawable, int thumbnailWidth, int thumbnailHeight, final PhotoLoadingListener photoLoadingListener) {


        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(mImageConfig)
                .build();

        new ImageSize(thumbnailWidth, thumbnailHeight);


        if (UtilCommon.isInteger(uri)) {
            uri = "drawable://" + uri;
        } else {
            if (uri.indexOf("http://") == -1 && uri.indexOf("https://") == -1 && uri.indexOf("file:")<0) {
                uri = "file:///" + uri;
            }
        }
        // Forwards each loader event to photoLoadingListener when one is given; a failure is
        // passed on as FailReason text.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, new ImageViewAware(imageView), options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (photoLoadingListener != null) {
                    photoLoadingListener.onLoadingStarted(imageUri, view);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (photoLoadingListener != null) {
                    photoLoadingListener.onLoadingFailed(imageUri, view, failReason.toString());
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (photoLoadingListener != null) {
                    photoLoadingListener.onLoadingComplete(imageUri, view, loadedImage);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (photoLoadingListener != null) {
                    photoLoadingListener.onLoadingCancelled(imageUri, view);
                }
            }
        }, null);

    }

    /**
     * Does nothing; the Universal Image Loader memory cache is left as is.
     */
    @Override
    public void clearMemoryCache() {
    }
}
