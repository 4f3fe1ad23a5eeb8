package com.zenletix.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.zalterix.base.frame.utils.Utils;

/**
 * Adapts the banner's image loader to Utils.loadImg; path must be a String, or the cast throws.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Utils.loadImg(context,(String) path,imageView);
    }
}
