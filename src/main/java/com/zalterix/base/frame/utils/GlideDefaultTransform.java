package com.zalterix.base.frame.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 针对Glide框架重写的Transform转换器
 */
public class GlideDefaultTransform extends BitmapTransformation {

    /**
     * Glide passes the source bitmap, a reusable bitmap pool and the target size in pixels.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return null;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
