/*
 * Wraps Glide requests for the community screens: each method builds one request from a context, a
 * source and options, and hands the result to an ImageView, or, for getImagSizeWithHttp, to a
 * callback instead. Each request is tied to the given context through Glide.with and follows its
 * lifecycle. The methods share no state, so they can be called in any order.
 */
package com.ixranix.community.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixranix.community.entity.LocalImageSizeBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Loads the pictures of the community screens with Glide: remote pictures (heads, post pictures,
 * video covers), local files and drawables, and rounded banners.
 */
public class UILImageLoader {

    /** Told the size of a remote picture once it is loaded. */
    public interface ImgloadCallback {
        LocalImageSizeBean loadSuccess(int originW, int originH);
    }

    /** A remote picture, with defaultImg while loading and on failure. */
    public void displayImageView(Context context, String url, ImageView imageView, int defaultImg) {
        // The same resource serves as placeholder and error image, so the view shows it until the
        // picture arrives and keeps showing it if loading fails.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(defaultImg).error(defaultImg)).into(imageView);
    }

    public void LoadImg(Context context, String url, ImageView imageView) {
        LoadImg(context, url, imageView, false);
    }

    /** A remote picture; centerCrop fills the view (video covers). */
    public void LoadImg(Context context, String url, ImageView imageView, boolean centerCrop) {
        // A null or empty url starts no request, so the view is left as it is.
        if (TextUtils.isEmpty(url)) return;
        if (centerCrop) {
            // CenterCrop scales the picture until it covers the whole view and cuts off what
            // overflows on the longer side.
            Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new CenterCrop())).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /** A local picture: a path, file or uri. */
    public void loadLocalImage(Context context, Object source, ImageView imageView) {
        Glide.with(context).load(source).into(imageView);
    }

    /** A drawable resource (or any other local source). */
    public void loadLocalDrawableImage(Context context, Object source, ImageView imageView) {
        Glide.with(context).load(source).into(imageView);
    }

    public void loadRoundedImg(Context context, Object path, ImageView imageView, int radius,
                               RoundedCornersTransformation.CornerType cornerType) {
        // radius is in pixels and the 0 is a margin of none; cornerType picks which corners are
        // rounded.
        Glide.with(context).load(path)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0, cornerType)))
                .into(imageView);
    }

    /** Loads a remote picture only to learn its size. */
    public void getImagSizeWithHttp(String url, Context context, final ImgloadCallback callback) {
        // A CustomTarget made without a size asks for the original size, so the width and height
        // passed on are those of the picture itself.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // No method is overridden for a failed load, so on failure the callback is never
                // called.
                if (callback != null) callback.loadSuccess(resource.getWidth(), resource.getHeight());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
