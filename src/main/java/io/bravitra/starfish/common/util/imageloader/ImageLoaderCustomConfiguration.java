package io.bravitra.starfish.common.util.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.FileSystem;

import java.io.File;
import java.io.IOException;

/**
 * 获取图片加载的Configuration
 */
public class ImageLoaderCustomConfiguration {
    // file name generator
    private static FileNameGenerator sFileNameGenerator = DefaultConfigurationFactory.createFileNameGenerator();

    /**
     * 1 * 1024 * 1024 * 1024 with the long suffix is 1073741824 bytes (1 GiB); the trailing l
     * makes the last multiply long, and the int product before it still fits.
     */
    private static final long DIS_CACHE_LIMIT_SIZE = 1 * 1024 * 1024 * 1024l;// 硬盘缓存存储最大限制文件大小

    /**
     * 如果图片加载器未初始化，则用自定义配置初始化
     * 
     * @param context
     */
    public static void checkImageLoaderConfiguration(Context context) {
        // Only the first call configures the loader; later calls with another context change
        // nothing, because ImageLoader.init keeps the first configuration.
        if (!ImageLoaderUtil.checkImageLoader())// 如果图片缓存类没有初始化，则初始化之
        {
            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                    .threadPoolSize(5)
                    .threadPriority(3)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .denyCacheImageMultipleSizesInMemory()
                    .imageDownloader(new AuthImageDownloader(IMLibManager.getContext())) // 这里是使用需要鉴权的ImageDownload
                    .defaultDisplayImageOptions(DisplayImageOptions.createSimple());
            // On external storage the LRU disk cache is capped by total size; without it the
            // library default cache is used, limited by file count instead.
            if (FileSystem.isSdCardExist()){
                try {
                    // If the LruDiskCache cannot be created, the exception is only logged and the
                    // builder keeps its default disk cache.
                    builder.diskCache(new LruDiskCache(new File(FileSystem.getImagePath()), sFileNameGenerator, DIS_CACHE_LIMIT_SIZE));
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }else{
                builder.discCacheFileCount(10000)
                       .discCacheFileNameGenerator(sFileNameGenerator);
            }
            // Configures the same singleton that ImageLoaderUtil holds, so checkImageLoader
            // reports true after this.
            StarfishImageLoader.getInstance().init(builder.build());
        }
    }

}
