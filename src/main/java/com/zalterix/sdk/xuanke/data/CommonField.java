/*
 * Reads an image's pixel size without decoding its pixels.
 */
package com.zalterix.sdk.xuanke.data;

import android.graphics.BitmapFactory;

/**
 * Shared helpers of the work editors.
 */
public class CommonField {

    /**
     * Width and height in pixels of the image file, read from its header only; {0, 0} when the
     * file is no image.
     */
    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A failed decode leaves both sizes at -1, which Math.max turns into 0; a 640 by 480 file
        // gives {640, 480}.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
