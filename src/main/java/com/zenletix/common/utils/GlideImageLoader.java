package com.zenletix.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zalterix.base.frame.utils.GlideApp;
import com.zalterix.base.frame.utils.GlideRequest;
import com.zalterix.base.frame.utils.MyBitmapTransformation;
import com.zalterix.base.frame.utils.Utils;
import com.zalterix.sdk.photoviewer.ImageLoader;
import com.zalterix.sdk.photoviewer.PhotoLoadingListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * Photo-viewer ImageLoader built on Glide. Listener callbacks only report start, failure and
 * completion; they always receive empty strings and nulls instead of details.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(final Context context, String url, final ImageView imageView,
                             Drawable defaultBitmap, int viewWidth, int viewHeight, final PhotoLoadingListener photoLoadingListener) {

        if(photoLoadingListener!=null){
            photoLoadingListener.onLoadingStarted("",null);
        }
        // Decodes at twice the view size, so a 300x200 view gets up to 600x400. This is the only
        // variant here that keeps the memory cache.
        GlideApp.with(context).load(url).thumbnail(0.1f).placeholder(defaultBitmap).error(defaultBitmap)
                .override(viewWidth*2, viewHeight*2).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if(photoLoadingListener!=null) {
                    photoLoadingListener.onLoadingFailed("", null, "");
                }
                // Returning false lets Glide go on and show the error drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if(photoLoadingListener!=null){
                    photoLoadingListener.onLoadingComplete("",null,null);
                }
                // Returning false lets Glide go on and deliver the resource to the target.
                return false;
            }
        }).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(Drawable resource) {
                imageView.setImageDrawable(resource);
            }

            @Override
            public void setRequest(Request request) {
                // The request is stored under a keyed tag, which leaves the view's plain tag free
                // for other code such as adapters.
                imageView.setTag(com.zenletix.R.id.adapter_item_tag_key, request);
            }

            @Override
            public Request getRequest() {
                return (Request) imageView.getTag(com.zenletix.R.id.adapter_item_tag_key);
            }

        });
    }

    /**
     * Downloads the original file without decoding it, then hands it to SubsamplingScaleImageView,
     * which decodes it itself. The listener argument is never notified by this method.
     */
    public static void LoadLargeImg(final Context mContext, final SubsamplingScaleImageView imageView, String picUrl, final PhotoLoadingListener photoLoadingListener) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .placeholder(com.zenletix.R.drawable.ic_photo)
                .priority(Priority.LOW);
        // The application context keeps the download from being tied to the caller's lifecycle.
        GlideApp.with(mContext.getApplicationContext()).load(picUrl).thumbnail(0.1f)
                .skipMemoryCache(true).apply(options).downloadOnly(new SimpleTarget<File>() {

            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                imageView.setMaxScale(5f);
                // Starts at the scale from getInitImageScale, source point (0,0) and orientation
                // 0.
                imageView.setImage(ImageSource.uri(Uri.fromFile(file)), new ImageViewState(getInitImageScale(mContext,file.getPath()),new PointF(0,0),0));
            }
        });
    }

    //初始化缩放的比例
    public static float getInitImageScale(Context context,String filepath){
        float result = 1.0f;

        // Decodes the whole file only to read its size. If the file can't be decoded, the scale
        // falls back to 1.0.
        Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFile(filepath);
        if(bmp==null){
            return 1.0f;
        }
        // The context must be an Activity; the cast throws ClassCastException otherwise.
        WindowManager wm = ((Activity)context).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height =wm.getDefaultDisplay().getHeight();
        int bmpwidth=bmp.getWidth();
        int bmpheight=bmp.getHeight();
        /**
         *  1.img_w > screen_w && img_h > screen_h ,缩放比例 result = screen_w/img_w;
         *  2.img_w < screen_w && img_h < screen_h , result = screen_w/img_w;
         *  3.img_w <= screen_w && img_h >screen_h , result = screen_w/img_w;
         *  4.img_w > screen_w && img_h <=screen_h , result = screen_w/img_w;
         */
        if(bmpwidth>width && bmpheight>height){
            // Every branch fits the image width to the screen width. On a 1080x1920 screen, a
            // 2160x4000 image gives 0.5 and a 540x960 image gives 2.0. Cases that match no branch
            // keep 1.0: for example, a 540x1920 image stays at 1.0, not 2.0.
            result = width*1.0f/bmpwidth;
        }else if(bmpwidth<width && bmpheight<height){
            result = width*1.0f/bmpwidth;
        }else if(bmpwidth<=width && bmpheight>height){
            result = width*1.0f/bmpwidth;
        }else if(bmpwidth>width && bmpheight<=height){
            result = width*1.0f/bmpwidth;
        }
        // Only the dimensions were needed, so the bitmap is released before returning.
        bmp.recycle();
        return result;
    }

    /**
     * Nothing to clear here; Glide manages its own caches.
     */
    @Override
    public void clearMemoryCache() {
    }

    @Override
    public void displayLargeImage(Context context, String imageUrl, final SubsamplingScaleImageView imageView, Drawable defaultBitmap, int viewWidth, int viewHeight, PhotoLoadingListener photoLoadingListener) {
        LoadLargeImg(context,imageView,imageUrl,photoLoadingListener);
    }

    @Override
    public void displayImageNet(Context context, String url, final ImageView imageView, Drawable defaultBitmap, int viewWidth, int viewHeight, final PhotoLoadingListener photoLoadingListener) {
        if(photoLoadingListener!=null){
            photoLoadingListener.onLoadingStarted("",null);
        }
        // Decodes at the exact view size and skips the memory cache, so each display reloads from
        // the disk cache or the network.
        GlideApp.with(context).load(url).thumbnail(0.1f).placeholder(defaultBitmap).error(defaultBitmap)
                .override(viewWidth, viewHeight).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if(photoLoadingListener!=null) {
                    photoLoadingListener.onLoadingFailed("", null, "");
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if(photoLoadingListener!=null){
                    photoLoadingListener.onLoadingComplete("",null,null);
                }
                return false;
            }
        }).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                imageView.setImageDrawable(resource);
            }

            @Override
            protected void setResource(Drawable resource) {
                imageView.setImageDrawable(resource);
            }
        });
    }

    /**
     * Same as the Context overload, but the request follows the activity's lifecycle.
     */
    @Override
    public void displayImageNet(Activity activity, String url, final ImageView imageView, Drawable defaultBitmap, int viewWidth, int viewHeight, final PhotoLoadingListener photoLoadingListener) {
        if(photoLoadingListener!=null){
            photoLoadingListener.onLoadingStarted("",null);
        }
        GlideApp.with(activity).load(url).thumbnail(0.1f).placeholder(defaultBitmap).error(defaultBitmap)
                .override(viewWidth, viewHeight).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if(photoLoadingListener!=null) {
                    photoLoadingListener.onLoadingFailed("", null, "");
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if(photoLoadingListener!=null){
                    photoLoadingListener.onLoadingComplete("",null,null);
                }
                return false;
            }
        }).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                imageView.setImageDrawable(resource);
            }

            @Override
            protected void setResource(Drawable resource) {
                imageView.setImageDrawable(resource);
            }
        });
    }

    public void displayImageNetDoc(Activity activity, String url, final ImageView imageView
            , Drawable defaultBitmap, int viewWidth, int viewHeight, boolean canCache
            , final PhotoLoadingListener photoLoadingListener, String name, String forceReason
            , int score, float tvscoreMark){
        if(photoLoadingListener!=null){
            photoLoadingListener.onLoadingStarted("",null);
        }
        boolean isNew = false;
        GlideRequest<Drawable> glideRequest =  GlideApp.with(activity).load(url);
        // A non-empty name or forceReason turns on MyBitmapTransformation. Only then is the disk
        // cache set to NONE, so the transformed image is neither stored nor reused from disk.
        if (!Utils.isEmpty(forceReason) || !Utils.isEmpty(name)) {
            isNew = true;
            glideRequest.transform(new MyBitmapTransformation(activity,name,forceReason,score,tvscoreMark));
        }
        // canCache controls only the memory cache. Unlike the other variants, no thumbnail is
        // requested.
        glideRequest.placeholder(defaultBitmap).error(defaultBitmap)
                .override(viewWidth, viewHeight).diskCacheStrategy(!isNew?DiskCacheStrategy.ALL:DiskCacheStrategy.NONE)
                .skipMemoryCache(!canCache).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if(photoLoadingListener!=null) {
                    photoLoadingListener.onLoadingFailed("", null, "");
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if(photoLoadingListener!=null){
                    photoLoadingListener.onLoadingComplete("",null,null);
                }
                return false;
            }
        }).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                imageView.setImageDrawable(resource);
            }

            @Override
            protected void setResource(Drawable resource) {
                imageView.setImageDrawable(resource);
            }
        });
    }
}
