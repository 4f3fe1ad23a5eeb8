/*
 * Stand-in for net.bither.util.NativeUtil (the "bither" libjpeg image compression, a native
 * library that no registry here serves). Only what the app calls: the bitmap is written as a JPEG
 * through the platform's encoder, at falling quality until the file fits the size limit.
 */
package net.bither.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    private static final int START_QUALITY = 90;
    private static final int MIN_QUALITY = 10;
    private static final int STEP = 10;

    /**
     * Writes {@code bitmap} as a JPEG to {@code fileName}, at most {@code maxSizeKb} kilobytes
     * where quality down to the lowest step allows; an unwritable file is left as it was.
     */
    public static void compressBitmap(Bitmap bitmap, String fileName, int maxSizeKb) {
        if (bitmap == null || fileName == null) {
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = START_QUALITY;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxSizeKb && quality > MIN_QUALITY) {
            quality -= STEP;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream file = new FileOutputStream(fileName)) {
            out.writeTo(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
