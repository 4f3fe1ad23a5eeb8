package com.elteVia.common.util.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.elteVia.IMLibManager;
import io.bravitra.starfish.common.util.imageloader.AuthImageDownloader;
import io.bravitra.starfish.common.log.Logger;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.common.util.FileUtil;
import io.bravitra.starfish.logic.client.okhttp.OkHttpUtils;
import io.bravitra.starfish.logic.config.FileSystem;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ImageLoaderUtil {

    public final static String IMAGE_LOAD_DRAWABLE = "drawable://";

    private static FileNameGenerator sFileNameGenerator = DefaultConfigurationFactory.createFileNameGenerator();
    /**
     * 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB). This still fits in an int before it is
     * widened to long.
     */
    private static final long DIS_CACHE_LIMIT_SIZE = 1024 * 1024 * 1024;

    private static int userDefaultAvatarIconId;
    private static int groupDefaultAvatarIconId;
    private static int depDefaultAvatarIconId;

    private static boolean useGlide = false;

    private static ImageLoader imageLoader = IMUniversalImageLoader.getInstance();

    //glide
    private static volatile Glide glide;
    /**
     * Glide's private static singleton field. disPlayBase swaps this class's instance into it for
     * each request.
     */
    private static Field glideField;

    /**
     * 初始化图片加载器
     *
     * @param context
     */
    public static void init(Context context) {
        if (useGlide) {
            try {
                // GlideBuilder.build(Context) is not callable from this package, so it is reached
                // by reflection.
                Method build = GlideBuilder.class.getDeclaredMethod("build", Context.class);
                build.setAccessible(true);

                glideField = Glide.class.getDeclaredField("glide");
                glideField.setAccessible(true);

                // A null context skips building, and glide stays null. disPlayBase then returns
                // without showing anything.
                if (glide == null && context != null) {
                    synchronized (Glide.class) {
                        if (glide == null) {
                            Context application = context.getApplicationContext();

                            List<GlideModule> modules = new ManifestParser(application).parse();

                            GlideBuilder builder = new GlideBuilder();
                            // Module options are applied before setDiskCache, so this disk cache
                            // replaces any that a module sets.
                            for (GlideModule module : modules) {
                                module.applyOptions(application, builder);
                            }

                            builder.setDiskCache(new IMDiskCacheFactory(context));
                            glide = (Glide) build.invoke(builder, application);

                            // registerComponents needs the built instance, so it runs after build.
                            for (GlideModule module : modules) {
                                module.registerComponents(application, glide, glide.getRegistry());
                            }

                            // This runs after the modules so the OkHttp loader wins for GlideUrl
                            // requests.
                            glide.getRegistry()
                                    .replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));
                        }
                    }
                }
            } catch (Exception e) {
                // Any reflection failure falls back to the standard Glide singleton, which does
                // not use IMDiskCacheFactory.
                Logger.logException(e);

                //初始化标准的glide
                glide = Glide.get(IMLibManager.getContext());

                glide.getRegistry()
                        .replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient()));
            }

        } else {
            // The isInited check makes repeated init calls do nothing.
            if (!imageLoader.isInited()) {
                // Five threads at priority NORM_PRIORITY - 2 = 3. LIFO serves the most recently
                // queued request first.
                int threadMaxNum = 5;

                ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
                        .threadPoolSize(threadMaxNum)
                        .threadPriority(Thread.NORM_PRIORITY - 2)
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .denyCacheImageMultipleSizesInMemory()
                        .imageDownloader(new AuthImageDownloader(IMLibManager.getContext()))
                        .defaultDisplayImageOptions(DisplayImageOptions.createSimple());

                // With an SD card, an LRU cache capped at 1 GiB is used. If creating it throws
                // IOException, the error is logged and the builder keeps its default disk cache.
                if (FileSystem.isSdCardExist()) {
                    try {
                        config.diskCache(new LruDiskCache(new File(FileSystem.getImagePath()), sFileNameGenerator, DIS_CACHE_LIMIT_SIZE));
                    } catch (IOException e) {
                        Logger.logException(e);
                    }
                } else {
                    // Without an SD card, the default disk cache is limited to 10000 files instead
                    // of by size.
                    config.discCacheFileCount(10000)
                            .discCacheFileNameGenerator(sFileNameGenerator);
                }
                IMUniversalImageLoader.getInstance().init(config.build());
            }
        }
    }

    public static void setUserDefaultAvatarIconId(int userDefaultAvatarIconId) {
        ImageLoaderUtil.userDefaultAvatarIconId = userDefaultAvatarIconId;
    }

    public static int getUserDefaultAvatarIconId() {
        return userDefaultAvatarIconId;
    }

    public static String getUserDefaultAvatarIconUrl() {
        return IMAGE_LOAD_DRAWABLE + userDefaultAvatarIconId;
    }

    public static int getDepDefaultAvatarIconId() {
        return depDefaultAvatarIconId;
    }

    public static String getDepDefaultAvatarIconUrl() {
        return IMAGE_LOAD_DRAWABLE + depDefaultAvatarIconId;
    }

    public static void setDepDefaultAvatarIconId(int depDefaultAvatarIconId) {
        ImageLoaderUtil.depDefaultAvatarIconId = depDefaultAvatarIconId;
    }

    public static int getGroupDefaultAvatarIconId() {
        return groupDefaultAvatarIconId;
    }

    public static String getGroupDefaultAvatarIconUrl() {
        return IMAGE_LOAD_DRAWABLE + groupDefaultAvatarIconId;
    }

    public static void setGroupDefaultAvatarIconId(int groupDefaultAvatarIconId) {
        ImageLoaderUtil.groupDefaultAvatarIconId = groupDefaultAvatarIconId;
    }


    /**
     * 显示图片
     *
     * @param imageUrl
     * @param imageView
     * @param defaultIconId
     */
    public static void disPlay(String imageUrl, ImageView imageView, final int defaultIconId) {
        // The shorter overloads default to isCache = true and no listener.
        disPlay(imageUrl, imageView, defaultIconId, true);
    }

    public static void disPlay(final String imageUrl, final ImageView imageView, final int defaultIconId, final ImageLoadingListener l) {
        disPlay(imageUrl, imageView, defaultIconId, true, l);
    }

    public static void disPlay(final String imageUrl, final ImageView imageView, final int defaultIconId, final boolean isCache) {
        disPlay(imageUrl, imageView, defaultIconId, isCache, null);
    }

    /**
     * imageUrl must not be null. On the Universal Image Loader path, startsWith throws before any
     * catch.
     */
    public static void disPlay(final String imageUrl, final ImageView imageView, final int defaultIconId, final boolean isCache, final ImageLoadingListener imageLoadingListener) {

        disPlayBase(imageUrl, imageView, defaultIconId, isCache, imageLoadingListener);
    }

    private static void disPlayBase(final String imageUrl,
                                    final ImageView imageView,
                                    final int defaultIconId, final boolean isCache,
                                    final ImageLoadingListener imageLoadingListener) {
        if (useGlide) {
            if (glide == null) {
                return;
            }

            // Glide.with resolves the singleton through the static field, so this instance is
            // installed before the request and the old one restored after into(). If reading the
            // field fails, oldGlide stays null and null is restored.
            Glide oldGlide = null;
            try {
                oldGlide = (Glide) glideField.get(null);
                glideField.set(null, glide);
            } catch (Exception e) {
                Logger.logException(e);
            }

            //使用glide加载图片
            try {
                // isCache = false skips only the memory cache. The disk still caches every
                // variant.
                RequestOptions options = new RequestOptions().skipMemoryCache(!isCache)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(defaultIconId)
                        .dontAnimate();

                if (imageUrl.startsWith(IMAGE_LOAD_DRAWABLE)) {
                    // replaceAll treats the prefix as a regex, but it holds no metacharacters, so
                    // it is stripped literally. A non-numeric remainder throws
                    // NumberFormatException, which is logged below and nothing is loaded.
                    int imageId = Integer.parseInt(imageUrl.replaceAll(IMAGE_LOAD_DRAWABLE, ""));
                    Glide.with(IMLibManager.getContext()).load(imageId).apply(options).listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (imageLoadingListener != null) {
                                        imageLoadingListener.onError();
                                    }
                                    // Returning false lets Glide still apply the result or error
                                    // to the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (imageLoadingListener != null) {
                                        imageLoadingListener.onSuccess(resource);
                                    }
                                    return false;
                                }
                            }).into(imageView);
                } else {
                    Glide.with(IMLibManager.getContext()).load(imageUrl).apply(options).listener(
                            new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (imageLoadingListener != null) {
                                        imageLoadingListener.onError();
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    if (imageLoadingListener != null) {
                                        imageLoadingListener.onSuccess(resource);
                                    }
                                    return false;
                                }
                            }).into(imageView);
                }
            } catch (Exception e2) {
                Logger.logException(e2);
            }

            try {
                glideField.set(null, oldGlide);
            } catch (Exception e) {
                Logger.logException(e);
            }
        } else {
            String tempUrl = imageUrl;
            if (!tempUrl.startsWith("http") && !tempUrl.startsWith(IMAGE_LOAD_DRAWABLE) && !tempUrl.startsWith("file://")) {
                tempUrl = "file://" + tempUrl;
            }

            ImageScaleType scaleType = ImageScaleType.NONE_SAFE;
            // The size check runs only for uncached local files. Files over 10 * 1024 * 1024 =
            // 10,485,760 bytes are decoded subsampled by a power of 2. When isCache is true,
            // EXACTLY is always used.
            if (tempUrl.startsWith("file://") && !isCache) {
                String filePath = tempUrl.replaceAll("file://", "");
                if (FileUtil.isFileExist(filePath)) {
                    long fileSize = FileUtil.getFileSize(filePath);
                    if (fileSize > 10 * 1024 * 1024) {
                        scaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
                    }
                }
            }

            // The same icon shows while loading, for an empty URI and on failure. RGB_565 takes 2
            // bytes per pixel. Disk caching is always on, while memory caching follows isCache.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(defaultIconId)
                    .showImageForEmptyUri(defaultIconId)
                    .showImageOnFail(defaultIconId)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheOnDisk(true).cacheInMemory(isCache)
                    .imageScaleType(isCache ? ImageScaleType.EXACTLY : scaleType)
                    .considerExifParams(true)
                    .build();

            imageLoader.displayImage(tempUrl
                    , imageView
                    , options
                    , new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            if (imageLoadingListener != null) {
                                imageLoadingListener.onError();
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            if (imageLoadingListener != null) {
                                // This path reports success with a null drawable, and cancel and
                                // start are not forwarded.
                                imageLoadingListener.onSuccess(null);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }
                    });
        }
    }

    public static void clearMemory() {
        // Only the cache of the active loader is cleared.
        if (useGlide) {
            glide.clearMemory();
        } else {
            imageLoader.clearMemoryCache();
        }
    }

    /**
     * 同步获取，尽量不使用
     *
     * @param imageUrl
     * @return
     */
    public static String getLocalCachePath(String imageUrl) {
        // An invalid URL returns null, and so does the Glide path, which has no synchronous lookup
        // here.
        if (!CommonUtil.isValid(imageUrl)) {
            return null;
        }

        if (useGlide) {
            return null;
        } else {
            // This reads the disk cache on the calling thread. A path is returned only if its file
            // still exists.
            File file = imageLoader.getDiskCache().get(imageUrl);
            if (file != null && FileUtil.isFileExist(file.getPath())) {
                return file.getPath();
            }
        }
        return null;
    }
}
