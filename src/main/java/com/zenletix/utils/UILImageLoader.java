package com.zenletix.utils;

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
 * Adapts the photo viewer's ImageLoader contract onto Universal Image Loader's singleton, which
 * must already be initialised before any display call.
 */
public class UILImageLoader implements ImageLoader {
    private Bitmap.Config mImageConfig;

    public UILImageLoader() {
        // RGB_565 keeps two bytes per pixel with no alpha, so transparent images lose their
        // transparency unless another config is passed.
        this(Bitmap.Config.RGB_565);
    }

    public UILImageLoader(Bitmap.Config config) {
        this.mImageConfig = config;
    }

    @Override
    public void displayImage(Context activity, String uri, ImageView img, Drawable failDrawable, int loadingImg, int defaultImg, final PhotoLoadingListener photoLoadingListener) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(mImageConfig)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        // targetSize takes its width and height from loadingImg and defaultImg, and it is never
        // passed to the loader here.
        ImageSize targetSize = new ImageSize(loadingImg, defaultImg);
        if (Utils.isInteger(uri)) {
            uri = "drawable://" + uri;
        } else if (uri.indexOf("://") == -1 && uri.indexOf("file:") < 0) {
            uri = "file:///" + uri;
        }
        Log.w(uri);
        // failDrawable and the resource ids are ignored here.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, new ImageViewAware(img), builder.build(), new ImageLoadingListener() {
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
    public void displayImageNet(Context activity, String uri, ImageView img, Drawable failDrawable, int loadingImg, int defaultImg, final PhotoLoadingListener photoLoadingListener) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(mImageConfig);
        ImageSize targetSize = new ImageSize(loadingImg, defaultImg);
        if (Utils.isInteger(uri)) {
            uri = "drawable://" + uri;
        } else if (uri.indexOf("http://") == -1 && (uri.indexOf("https://") == -1) && uri.indexOf("file:") < 0) {
            uri = "file:///" + uri;
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, new ImageViewAware(img), builder.build(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (photoLoadingListener != null) {
                    photoLoadingListener.onLoadingStarted(imageUri, view);
                }

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (photoLoadingListener != null) {
                    // The FailReason is flattened to its toString() text, because
                    // PhotoLoadingListener takes a String.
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
    public void displayImageNet(Activity activity, String uri, ImageView img, Drawable failDrawable, int loadingImg, int defaultImg, final PhotoLoadingListener photoLoadingListener) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(mImageConfig);
        ImageSize targetSize = new ImageSize(loadingImg, defaultImg);
        if (Utils.isInteger(uri)) {
            uri = "drawable://" + uri;
        } else if (uri.indexOf("http://") == -1 && (uri.indexOf("https://") == -1) && uri.indexOf("file:") < 0) {
            uri = "file:///" + uri;
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(uri, new ImageViewAware(img), builder.build(), new ImageLoadingListener() {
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
    public void displayLargeImage(Context activity, String uri, SubsamplingScaleImageView subsamplingScaleImageView, Drawable failDrawable, int loadingImg, int defaultImg, PhotoLoadingListener photoLoadingListener) {
    }

    @Override
    public void clearMemoryCache() {
    }
}
