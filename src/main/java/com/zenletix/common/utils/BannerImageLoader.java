package com.zenletix.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.zalterix.base.frame.utils.Utils;

/**
 * Banner loader that passes each path unchanged to the shared image loading helper.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Utils.loadImg(context, path, imageView);
    }
}
