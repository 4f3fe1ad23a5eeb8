package com.ixranix.community.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zalterix.sdk.logger.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

@NBSInstrumented
public class ImageLoadUtil {

    private Context context;
    /**
     * Every instance shares the one global ImageLoader singleton, so the last constructed
     * instance's configuration is the one in force.
     */
    private static ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public ImageLoadUtil(Context mContext) {
        this.context = mContext;
        File cacheDir = new File(context.getFilesDir().getAbsolutePath() + "/imageloader/Cache");
        // Cache files go under the app's private files dir, named by MD5 of the URI so any URL
        // maps to a fixed-length file name.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)//内存缓存最大值
                .diskCache(createDiskCache(cacheDir))
                .diskCacheSize(20 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .defaultDisplayImageOptions(getDisplayOptions())//设置显示设置
                .writeDebugLogs()
                .build();
        // Each constructor call re-inits the global loader with this config; the library ignores a
        // second init until the loader is destroyed.
        ImageLoader.getInstance().init(config);
    }

    private static DiskCache createDiskCache(File cacheDir) {
        try {
            return new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 20 * 1024 * 1024, 100);
        } catch (IOException e) {
            Log.i("TAG", e.getMessage(), e);
            return null;
        }
    }

    // 设置图片
    private static DisplayImageOptions getDisplayOptions() {
        // RGB_565 halves bitmap memory against ARGB_8888 at the cost of alpha; memory caching is
        // off, so repeated displays come from disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisk(true) // 设置下载的图片是否缓存在内存中
                .considerExifParams(true)//是否考虑JPEG image EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .imageScaleType(ImageScaleType.EXACTLY)//设置图片的缩放类型
                .build();
        return options;
    }

    public void LoadImg(final ImageView img, String url) {
        try {
            DisplayImageOptions options = getDisplayOptions();
            imageLoader.displayImage(url, img, options);
        } catch (Exception e) {
            Log.i("TAG", e.getMessage(), e);
        }
    }

    public void LoadImageViewWithListen(String url, ImageLoadingListener imageLoadingListener) {
        try {
            imageLoader.loadImage(url, imageLoadingListener);
        } catch (Exception e) {
            Log.i("TAG", e.getMessage(), e);
        }
    }

    /**
     * 显示图片，加载中、空地址和失败时显示默认图
     */
    @SuppressWarnings("deprecation")
	public void displayImageView(String url, ImageView imageView, int defaultPic) {
        try {
            // Rebuilds and overwrites the shared options field on every call; defaultPic covers
            // loading, empty or null URL, and failure.
            options = new DisplayImageOptions.Builder().showImageOnLoading(defaultPic).cacheInMemory(false)
                    .cacheOnDisk(true).showImageForEmptyUri(defaultPic).
                            showImageOnFail(defaultPic).considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            imageLoader.displayImage(url, imageView, options);
        } catch (Exception e) {
            Log.i("TAG", e.getMessage(), e);
        }
    }

    /**
     * WeiKe 显示图片，不缩放
     */
    public void displayImageViewForWeiKe(String url, ImageView imageView, int defaultPic) {
        try {
            // ImageScaleType.NONE keeps the source size, so large images decode at full
            // resolution.
            options = new DisplayImageOptions.Builder().showImageOnLoading(defaultPic).cacheOnDisk(true)
                    .showImageForEmptyUri(defaultPic).
                            showImageOnFail(defaultPic).imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            imageLoader.displayImage(url, imageView, options);
        } catch (Exception e) {
            Log.i("TAG", e.getMessage(), e);
        }
    }

    public Bitmap getLoacalBitmap(String url) {

        try {
            // The stream is never closed here; returns null when the file is missing or cannot be
            // decoded.
            FileInputStream fis = new FileInputStream(url);
            return NBSBitmapFactoryInstrumentation.decodeStream(fis);
        } catch (Exception e) {
            Log.i("TAG", e.getMessage(), e);
        }
        return null;
    }

    /**
     * Integer data is treated as a drawable resource id, String as a file path; any other type
     * does nothing and leaves the view unchanged.
     */
    public void loadLocalImage(Object data, ImageView imageView, int defaultIconResId) {
        if (data instanceof Integer) {
            Integer res = (Integer) data;
            displayImageView(ImageDownloader.Scheme.DRAWABLE.wrap(String.valueOf(res)), imageView, defaultIconResId);
        } else if (data instanceof String) {
            String filepath = (String) data;
            displayImageView(ImageDownloader.Scheme.FILE.wrap(filepath), imageView, defaultIconResId);
        }
    }

    public Bitmap getLoadBitMap(String url) {
        // Blocks until the image loads, so it must not run on the main thread.
        return imageLoader.loadImageSync(url);
    }
}
