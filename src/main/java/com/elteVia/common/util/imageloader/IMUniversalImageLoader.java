package com.elteVia.common.util.imageloader;

import com.nostra13.universalimageloader.core.ImageLoader;

public class IMUniversalImageLoader extends ImageLoader {

    private static volatile IMUniversalImageLoader instance;

    /**
     * Double-checked locking. The volatile field ensures other threads see only a fully
     * constructed instance.
     */
    public static IMUniversalImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new IMUniversalImageLoader();
                }
            }
        }
        return instance;
    }

}
