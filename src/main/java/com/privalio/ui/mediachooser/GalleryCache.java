/*
 * Keeps thumbnails in memory up to a byte budget, dropping the least recently used ones first when
 * it is exceeded.
 */
package com.privalio.ui.mediachooser;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 媒体选择时缩略图的内存缓存，按图片占用的字节数计算容量。
 */
public class GalleryCache {
    private final LruCache<String, Bitmap> bitmapCache;

    public GalleryCache(int maxSizeBytes) {
        bitmapCache = new LruCache<String, Bitmap>(maxSizeBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counts bytes, so maxSizeBytes is in bytes: a budget of 4194304 holds four
                // bitmaps of 1048576 bytes each.
                return value.getByteCount();
            }
        };
    }

    public void put(String key, Bitmap bitmap) {
        // Null keys or bitmaps are ignored, as LruCache rejects nulls.
        if (key != null && bitmap != null) {
            bitmapCache.put(key, bitmap);
        }
    }

    public Bitmap get(String key) {
        return key == null ? null : bitmapCache.get(key);
    }

    public void clear() {
        bitmapCache.evictAll();
    }
}
