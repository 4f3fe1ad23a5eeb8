/*
 * Shows remote images in views through Universal Image Loader, sharing one set of default options
 * that uses a single placeholder image. Each method swallows any exception from the loader, so
 * callers never see a failure.
 */
package com.zalterix.sdk.xuanke.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.zalterix.sdk.xuanke.R;

public class ImageLoadUtil {
    private static final String TAG = "ImageLoadUtil";
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The same placeholder covers loading, an empty URI and failure. RGB_565 uses 2 bytes per
     * pixel and IN_SAMPLE_INT downsamples by whole-number factors, giving up quality to save
     * memory.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.mipmap.yxtsdk_xk_pic_default)
            .showImageForEmptyUri(R.mipmap.yxtsdk_xk_pic_default)
            .showImageOnFail(R.mipmap.yxtsdk_xk_pic_default)
            .cacheInMemory(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    public void LoadImg(final ImageView imageView, String url) {
        try {
            imageLoader.displayImage(url, imageView, options);
        } catch (Exception e) {
        }
    }

    //    使用指定的显示选项加载图片
    public void LoadImgOption(final ImageView imageView, String url, DisplayImageOptions options) {
        // The options passed in replace the field's defaults for this call only.
        try {
            imageLoader.displayImage(url, imageView, options);
        } catch (Exception e) {
        }
    }

    /**
     * 使用默认选项加载图片到 ImageAware
     */
    public void displayImage(String imageUri, ImageAware imageAware) {
        try {
            // An ImageAware lets the target be any wrapper rather than only an ImageView, still
            // with the default options.
            imageLoader.displayImage(imageUri, imageAware, options);
        } catch (Exception e) {

        }
    }
}
