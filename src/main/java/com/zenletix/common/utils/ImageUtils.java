/*
 * Static drawable and Base64 helpers sit beside instance methods that decode, rotate and
 * JPEG-compress bitmaps. Every file write goes through the private write, which creates missing
 * folders and reports a failure as false after logging it. The drawables are built fresh on each
 * call. The compress methods return nothing, so their callers can't tell whether writing failed.
 */
package com.zenletix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;

import com.zalterix.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers of the app: rounded backgrounds for labels and buttons, reading, compressing
 * and saving photos, and a file as Base64 text.
 */
public class ImageUtils {

    /**
     * A rounded outline: corners of radius dp, a stroke of strokeWidth dp in color, no fill.
     */
    public static GradientDrawable setViewBackground(Context context, int radius, int color, int strokeWidth) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        // radius and strokeWidth are multiplied by density: at density 2, radius 4 gives 8px
        // corners. A stroke that rounds down to 0px is raised to 1px so the outline stays visible.
        drawable.setCornerRadius(radius * density);
        drawable.setStroke(Math.max(1, (int) (strokeWidth * density)), color);
        return drawable;
    }

    /** A rounded shape filled with color, corners of radius px. */
    public static GradientDrawable setViewBackgroundFill(Context context, int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** The bytes of the file as Base64 text, or "" when it can't be read. */
    public static String encodeBase64File(String path) {
        File file = new File(path);
        // The buffer is sized from file.length(); a missing file throws FileNotFoundException on
        // opening below, so the method returns "".
        byte[] buffer = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            // read may return fewer bytes than asked, so the loop repeats until the buffer is full
            // or the stream ends.
            while (off < buffer.length) {
                int n = in.read(buffer, off, buffer.length - off);
                if (n < 0) break;
                off += n;
            }
        } catch (IOException e) {
            Log.e(e.getMessage());
            return "";
        }
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    /** The picture in the file, or null when it is no picture. */
    public Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the picture to outPath as JPEG, lowering the quality step by step until the file
     * is at most maxSizeKb kilobytes (or the quality reaches 10).
     */
    public void compressAndGenImage(Bitmap image, String outPath, int maxSizeKb) {
        if (image == null) return;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        // Kilobytes are counted by integer division, so 200.9 KB passes a limit of 200. Quality
        // falls 90, 80 and on down to 10, at most nine more passes, and the last result is written
        // even if it is still too large.
        while (os.size() / 1024 > maxSizeKb && quality > 10) {
            // reset empties the stream so each pass measures only the new JPEG.
            os.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        write(os.toByteArray(), outPath);
    }

    /** Re-writes the picture at inPath to outPath as JPEG of the given quality (0-100). */
    public void compressAndGenImage(Context context, String inPath, String outPath, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(inPath);
        if (bitmap == null) return;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
        write(os.toByteArray(), outPath);
    }

    /**
     * Saves a camera frame (JPEG bytes) to path, turned upright (cameraFace is the camera's
     * Camera.CameraInfo facing: front-camera pictures are turned the other way), and returns path, or null when it can't be saved.
     */
    public String savePic(Context context, byte[] data, String path, int cameraFace) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        // Front-camera frames are turned 270 degrees and all others 90, so a 640x480 frame comes
        // out 480x640.
        matrix.postRotate(cameraFace == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        upright.compress(Bitmap.CompressFormat.JPEG, 100, os);
        return write(os.toByteArray(), path) ? path : null;
    }

    private static boolean write(byte[] bytes, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        // Missing folders are made first; if that fails, opening the stream throws and write
        // returns false.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            Log.e(e.getMessage());
            return false;
        }
    }
}
