package com.ixranix.community.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Banner loader that draws every picture with all four corners rounded at radius 5.
 */
public class CommunityBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        new UILImageLoader().loadRoundedImg(context, path, imageView, 5, RoundedCornersTransformation.CornerType.ALL);
    }


}
