/*
 * A single shared holder, created on first use by getIns, keeps the one AssetFileDescriptor that
 * callers set and read; each set replaces the previous descriptor.
 */
package com.zalterix.sdk.xuanke.data;

import android.content.res.AssetFileDescriptor;

/**
 * Holds the sound that the voice broadcast plays for its first ("first") entry; the host sets it
 * from its assets.
 */
public class ConstantsData {

    private static ConstantsData ins;

    private AssetFileDescriptor descriptor;

    /**
     * Synchronized so that threads calling this at the same moment still share one instance.
     */
    public static synchronized ConstantsData getIns() {
        if (ins == null) {
            ins = new ConstantsData();
        }
        return ins;
    }

    public AssetFileDescriptor getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
