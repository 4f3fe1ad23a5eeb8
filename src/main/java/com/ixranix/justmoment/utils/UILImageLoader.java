package com.ixranix.justmoment.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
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
import com.ixranix.justmoment.R;
import com.zalterix.sdk.logger.Log;
import com.zalterix.sdk.photoviewer.ImageLoader;
import com.zalterix.sdk.photoviewer.PhotoLoadingListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/**
 * Image loader for the photo viewer built on Glide; most methods store the Glide request under
 * R.id.adapter_item_tag_key so the view's plain tag stays free for adapters.
 */
public class UILImageLoader implements ImageLoader {

    /**
     * Displays image using the cache.
     *
     * @param context generally this is used to bind the callback to that object lifecycle.
     * @param url     may be the image url or the description
     * @param error   when display the image error this is the default.
     */



    @Override
    public void displayImage(final Context context, final String url, final ImageView i, final Drawable error, int Width, int Height, final PhotoLoadingListener photoLoadingListener) {

        if(photoLoadingListener!=null)
            photoLoadingListener.onLoadingStarted("",null);


        RequestOptions options = new RequestOptions();
        // Decodes at twice the requested size, e.g. 300x200 becomes 600x400; the same drawable
        // serves as placeholder and error image.
        options.diskCacheStrategy(DiskCacheStrategy.ALL).override(Width*2,Height*2).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false).error(error).placeholder(error);

        // thumbnail(0.1f) shows a one-tenth-size version first while the full image loads.
        Glide.with(context).load(url).thumbnail(0.1f).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {

                if(photoLoadingListener!=null)
                    photoLoadingListener.onLoadingFailed("",null,"");
                // Returning false lets Glide go on to put the error drawable into the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {

                if(photoLoadingListener!=null)
                    photoLoadingListener.onLoadingComplete("",null,null);
                // Returning false lets Glide go on to deliver the drawable to the target.
                return false;
            }
        }).into(new ImageViewTarget<Drawable>(i) {

            @Override
            protected void setResource(Drawable resource) {
                i.setImageDrawable(resource);
            }

            @Override
            public void setRequest(Request request) {
                // Glide cancels or reuses a recycled view's old request through this key, so
                // setRequest and getRequest must use the same id.
                i.setTag(R.id.adapter_item_tag_key, request);
            }

            @Override
            public Request getRequest() {
                return (Request) i.getTag(R.id.adapter_item_tag_key);
            }

        });



    }

    @Override
    public  void displayLargeImage(Context mContext, String url, SubsamplingScaleImageView i,  Drawable error, int Width, int Height, final PhotoLoadingListener photoLoadingListener){
        // Width, Height and error are not passed on; sizing comes from getInitImageScale.
        LoadLargeImg(mContext,i,url,photoLoadingListener);

    }



    @Override
    public void clearMemoryCache(){

    }

    @Override
    public  void displayImageNet(Activity activity, String url, ImageView imageView, Drawable error, int Width, int Height,PhotoLoadingListener photoLoadingListener)

    {
        // Forwards with isFullSize set to true.
        displayImageNet( activity, url, imageView,  error, Width, Height,true,photoLoadingListener);

    }

    /**
     * Downloads only the file and lets SubsamplingScaleImageView decode it in tiles, so the memory
     * cache is skipped; mContext must be an Activity because getInitImageScale casts it.
     */
    public static void LoadLargeImg(final Context mContext, final SubsamplingScaleImageView imageView, String url, final PhotoLoadingListener photoLoadingListener) {

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true)
                .placeholder(R.drawable.ic_photo).priority(Priority.LOW);

        // Bound to the application context, so the download is not cancelled when the Activity
        // stops.
        Glide.with(mContext.getApplicationContext()).load(url).thumbnail(0.1f).apply(options).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File file, Transition<? super File> transition) {
                float scale = getInitImageScale(mContext, file.getPath());
                // Starts at the computed scale, centered at (0,0), with orientation 0.
                imageView.setImage(ImageSource.uri(Uri.fromFile(file)), new ImageViewState(scale, new PointF(0, 0), 0));
            }
        });


    }

    /**
     * Returns the scale that fits the image width to the display width, or 1 when the file cannot
     * be decoded.
     */
    public static float getInitImageScale(Context mContext, String path) {
        // Decodes the full bitmap only to read its size; it is recycled before returning.
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
        if (bitmap == null) {
            return 1;
        }
        float scale = 1;
        // Throws ClassCastException if mContext is not an Activity.
        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        int displayWidth = windowManager.getDefaultDisplay().getWidth();
        int displayHeight = windowManager.getDefaultDisplay().getHeight();
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        // Every branch uses the same width ratio: display 1080 with image 2160 gives 0.5, image
        // 540 gives 2.0. An image exactly as wide as the display and not taller, or narrower and
        // exactly as tall, matches no branch and keeps scale 1.
        if (imgWidth > displayWidth && imgHeight > displayHeight) {
            scale = displayWidth * 1.0f / imgWidth;
        } else if (imgWidth < displayWidth && imgHeight < displayHeight) {
            scale = displayWidth * 1.0f / imgWidth;
        } else if (imgWidth <= displayWidth && imgHeight > displayHeight) {
            scale = displayWidth * 1.0f / imgWidth;
        } else if (imgWidth > displayWidth && imgHeight <= displayHeight) {
            scale = displayWidth * 1.0f / imgWidth;
        }
        bitmap.recycle();
        return scale;
    }

    /**
     * Displays image using the cache.
     *
     * @param activity generally this is used to bind the callback to that object lifecycle.
     * @param url     may be the image url or the description
     * @param error   when display the image error this is the default.
     */
    public void displayImageNet(final Activity activity, final String url, final ImageView i, final Drawable error, final int Width, final int Height, final boolean isFullSize, final PhotoLoadingListener photoLoadingListener) {

        if(photoLoadingListener!=null)
            photoLoadingListener.onLoadingStarted("",null);

        RequestOptions options = new RequestOptions();
        // Decodes at exactly Width x Height; no placeholder or error drawable is set here.
        options.diskCacheStrategy(DiskCacheStrategy.ALL).override(Width,Height).diskCacheStrategy(DiskCacheStrategy.ALL)
        .skipMemoryCache(false);

        Glide.with(activity).load(url).apply(options).thumbnail(0.1f).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if(photoLoadingListener!=null)
                    photoLoadingListener.onLoadingFailed("",null,"");

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                if(photoLoadingListener!=null)
                    photoLoadingListener.onLoadingComplete("",null,null);
                return false;
            }
        }).into(new ImageViewTarget<Drawable>(i) {

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // super already passes the drawable through setResource before the next line.
                super.onResourceReady(resource, transition);


                i.setImageDrawable(resource);

            }

            @Override
            protected void setResource(Drawable resource) {
                i.setImageDrawable(resource);
            }

        });


    }



    @Override
    public void displayImageNet(final Context context, final String url, final ImageView imageView, final Drawable error, final int Width, final int Height, final PhotoLoadingListener photoLoadingListener) {

    }

    public void loadLocalImage(Context context, Object obj, ImageView imageView) {

        if (obj instanceof Integer) {
            // An Integer is treated as a drawable resource id (as an android.resource address,
            // which Glide reads) and a String as a file path; other types load nothing. The memory
            // cache is skipped for both.
            displayImageWithGlideWithoutDefault(context, "android.resource://" + context.getPackageName() + "/" + obj, imageView,false, null);
        } else if (obj instanceof String) {
            displayImageWithGlideWithoutDefault(context, "file://" + obj, imageView,false, null);
        }

    }

    public  void loadLocalDrawableImage(Context context, Object obj, ImageView imageView) {
        // Loads any model Glide accepts as a Bitmap and shares the request tag key with the other
        // loaders, so it replaces any earlier request on the view.
        Glide.with(context).asBitmap().load(obj).into(new ImageViewTarget<Bitmap>(imageView) {

            @Override
            protected void setResource(Bitmap resource) {
                imageView.setImageBitmap(resource);
            }

            @Override
            public void setRequest(Request request) {
                imageView.setTag(R.id.adapter_item_tag_key, request);
            }

            @Override
            public Request getRequest() {
                return (Request) imageView.getTag(R.id.adapter_item_tag_key);
            }

        });
    }

    public void displayImageView(Context mContext, String url,
                                 ImageView mImageView, int default_img) {
        try {
            // Skips the memory cache; exceptions are only logged.
            displayImageWithGlide(mContext, url, mImageView, default_img, false, null);

        } catch (Exception e) {
            Log.e("TAG", e.getMessage(), e);
        }
    }

    public void LoadImg(Context mContext, ImageView mImageView, String url) {
        try {
            // Uses the memory cache and shows no placeholder.
            displayImageWithGlideWithoutDefault(mContext, url, mImageView, true, null);
        } catch (Exception e) {

            Log.i("TAG", e.getMessage(), e);
        }
    }

    /**
     * Loads the url with a placeholder; on failure, a url containing "@" is retried without its "@" suffix.
     */
    public void displayImageWithGlide(final Context mContext, final String url,
                                      final ImageView imageView, int default_img,
                                      boolean useMemoryCache, final PhotoLoadingListener listener) {
        try {
            RequestOptions options = new RequestOptions();
            // The memory cache is used only when useMemoryCache is true.
            options.diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(default_img).error(default_img).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(!useMemoryCache);

            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(new ImageViewTarget<Drawable>(imageView) {

                        @Override
                        protected void setResource(Drawable resource) {
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        public void setRequest(Request request) {
                            imageView.setTag(R.id.adapter_item_tag_key, request);
                        }

                        @Override
                        public Request getRequest() {
                            return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                        }

                        // super is not called, so the error drawable is never applied and the
                        // placeholder stays unless the fallback loads.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {

                            // Only the text before the first "@" is kept, e.g. "a.jpg@200w"
                            // becomes "a.jpg".
                            // The fallback is posted: Glide refuses to start a load on this
                            // view from inside the failed request's own callback.
                            if(url.contains("@")){
                                imageView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        UILImageLoader.this.loadLocalDrawableImage(mContext,url.substring(0,url.indexOf("@")),imageView);
                                    }
                                });
                            }

                        }

                    });

        } catch (Exception e) {
            Log.e("displayImageWithGlide", e.getMessage(), e);
        }

    }

    public void displayImageWithGlideWithoutDefault(Context mContext, final String url, final ImageView imageView, boolean useMemoryCache, PhotoLoadingListener listener) {
        try {
            RequestOptions options = new RequestOptions();
            // No placeholder or error drawable; the view keeps its current content until the image
            // arrives.
            options.diskCacheStrategy(DiskCacheStrategy.ALL).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(!useMemoryCache);
            Glide.with(mContext)
                    .load(url).thumbnail(0.1f)
                    .apply(options).into(new ImageViewTarget<Drawable>(imageView) {

                @Override
                protected void setResource(Drawable resource) {
                    imageView.setImageDrawable(resource);
                }

                @Override
                public void setRequest(Request request) {
                    imageView.setTag(R.id.adapter_item_tag_key, request);
                }

                @Override
                public Request getRequest() {
                    return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                }

            });


        } catch (Exception e) {
            Log.e("displayImageNet", e.getMessage(), e);
        }

    }


}
