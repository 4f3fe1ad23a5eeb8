package com.zalterix.sdk.check.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zalterix.sdk.check.R;
import com.zalterix.sdk.photoviewer.PhotoLoadingListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class ImageLoadUtil {
    private static final  String TAG="ImageLoadUtil";

    public static void LoadImg(final Context context, ImageView imageView, String ImageUrl){
        RequestOptions options = new RequestOptions();
        RequestOptions diskCacheStrategy = options.diskCacheStrategy(DiskCacheStrategy.ALL);//全缓存
        diskCacheStrategy.skipMemoryCache(true);//跳过内存缓存
        // The launcher icon is used both while loading and on error.
        diskCacheStrategy.placeholder(R.drawable.ic_launcher);
        diskCacheStrategy.error(R.drawable.ic_launcher);
        diskCacheStrategy.priority(Priority.HIGH);

        // The application context keeps the load from being tied to one screen's lifecycle. A
        // 20%-size thumbnail shows first.
        Glide.with(context.getApplicationContext()).load(ImageUrl).thumbnail(0.2f).apply(diskCacheStrategy).into(imageView);

    }

    public static void  LoadLargeImg(final Context context, final SubsamplingScaleImageView imageView, String ImageUrl, PhotoLoadingListener loadingListener){
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_photo)
                .priority(Priority.LOW);

        Glide.with(context.getApplicationContext())
                .load(ImageUrl)
                .thumbnail(0.1f)
                .apply(options)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // Opens at the width-fit scale, anchored at the top-left corner, with no
                        // rotation.
                        imageView.setImage(ImageSource.uri(Uri.fromFile(resource)),new ImageViewState(getInitImageScale(context, resource.getPath()), new PointF(0, 0), 0));
                    }
                });
    }

    /**
     * The context must be an Activity because of the cast. An unreadable file gives 1.0. Otherwise
     * this is usually screen width over image width: a 1080 px screen gives 0.5 for a 2160 px
     * image and 2.0 for a 540 px one.
     */
    public static float getInitImageScale(Context context, String downloadedimagepath) {
        float max;
        Bitmap bitmap= NBSBitmapFactoryInstrumentation.decodeFile(downloadedimagepath);
        if(bitmap==null){
            return 1.0f;
        }
        WindowManager wm = ((Activity)context).getWindowManager();
        int display_width = wm.getDefaultDisplay().getWidth();
        int display_height = wm.getDefaultDisplay().getHeight();
        int image_width = bitmap.getWidth();
        int image_height = bitmap.getHeight();

        if(image_width>display_width && image_height > display_height){
            max = display_width * 1.0f / image_width;
        }else if(image_width<display_width && image_height<display_height){
            max = display_width * 1.0f / image_width;
        }else if(image_width<=display_width && image_height>display_height){
            max = display_width * 1.0f / image_width;
        }else if(image_width>display_width && image_height<=display_height){
            max = display_width * 1.0f / image_width;
        }else{
            // Reached only in edge cases, for example an image exactly as wide as the screen and
            // no taller.
            max = 1.0f;
        }
        // The decoded bitmap was needed only for its size.
        bitmap.recycle();
        return max;
    }


}
