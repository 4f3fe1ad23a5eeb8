package com.elteVia.common.util.imageloader;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.elteVia.common.util.CommonUtil;
import io.bravitra.starfish.logic.config.FileSystem;

import java.io.File;

public class IMDiskCacheFactory extends DiskLruCacheFactory {

    /**
     * The default size is 250 * 1024 * 1024 = 262,144,000 bytes (250 MiB), stored under the image
     * path.
     */
    public IMDiskCacheFactory(Context context) {
        this(context, FileSystem.getImagePath(), 250 * 1024 * 1024);
    }

    public IMDiskCacheFactory(Context context, int diskCacheSize) {
        this(context, FileSystem.getImagePath(), diskCacheSize);
    }

    public IMDiskCacheFactory(final Context context, final String diskCacheName, int diskCacheSize) {
        super(new CacheDirectoryGetter() {
            @Override
            public File getCacheDirectory() {
                // The directory is resolved only when Glide asks for it. An invalid name falls
                // back to the app's private cache directory.
                if (CommonUtil.isValid(diskCacheName)) {
                    return new File(diskCacheName);
                } else {
                    return context.getCacheDir();
                }
            }
        }, diskCacheSize);
    }
}
