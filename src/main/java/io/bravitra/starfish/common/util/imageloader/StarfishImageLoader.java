package io.bravitra.starfish.common.util.imageloader;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The singleton shares one instance across callers; the double-checked lock relies on instance
 * being volatile.
 */
public class StarfishImageLoader extends ImageLoader {
    private volatile static StarfishImageLoader instance;

    public static StarfishImageLoader getInstance() {
        if (instance == null) {
            // The lock is ImageLoader.class, not this subclass, so creation is serialized with
            // anything else that locks on that class.
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new StarfishImageLoader();
                }
            }
        }
        return instance;
    }
}
