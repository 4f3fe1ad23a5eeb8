package com.privalio.ui.mediachooser;

/**
 * 持有媒体 Cache 数据的单例
 */
public class GalleryRetainCache {
    private static volatile GalleryRetainCache sSingleton = null;

    /**
     * The check is not synchronized, so two threads that both see null can each create an
     * instance, and the last write wins.
     */
    public static GalleryRetainCache getOrCreateRetainableCache() {
        if (sSingleton == null) {
            sSingleton = new GalleryRetainCache();
        }

        return sSingleton;
    }

    /**
     * Returns null until setCache() has been called.
     */
    public GalleryCache getCache() {
        return mRetainedCache;
    }

    public void setCache(GalleryCache cache) {
        mRetainedCache = cache;
    }

    private GalleryCache mRetainedCache;
}
