/*
 * Static helpers for reading, orienting, downsampling and re-encoding images through an
 * instrumented BitmapFactory wrapper. Size-aware decoding uses two passes: a bounds-only decode
 * fills outWidth and outHeight, a sample size is computed from them, and a second decode on the
 * same Options returns the scaled bitmap. getPicRotate reads the EXIF orientation that
 * reviewPicRotate applies. compressImageFile and createImage write bitmaps back to storage and
 * recycle the bitmap they wrote.
 */
package io.bravitra.starfish.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.bravitra.starfish.IMLibManager;
import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.logic.config.FileSystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@NBSInstrumented
public class BitmapUtil {
    private static final String TAG = BitmapUtil.class.getSimpleName();

    /**
     * 获取bitmap文件的宽高
     *
     * @param filename
     */
    public static int[] getFileBitmapWidthAndHeight(final String filename) {
        // Only bounds are decoded, so no pixel memory is allocated; index 0 holds the width and
        // index 1 the height, which BitmapFactory reports as -1 when the file cannot be decoded.
        int[] wh = new int[2];
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(filename, options);
        wh[0] = options.outWidth;
        wh[1] = options.outHeight;
        return wh;
    }

    /**
     * @param bitmap
     * @param path
     * @desc 以当前路径解析图片方向旋转图片
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap, String path) {
        // With degree 0 the same bitmap comes back. Otherwise a new rotated bitmap is returned and
        // the input is not recycled here. A rotation of 90 or 270 swaps width and height in the
        // result.
        int degree = getPicRotate(path);
        if (degree != 0) {
            Matrix m = new Matrix();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            m.setRotate(degree); // 旋转angle度
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);// 从新生成图片
        }
        return bitmap;
    }

    /**
     * @param path
     * @return 返回图像的拍摄方向
     */
    public static int getPicRotate(final String path) {
        // Only the three pure rotations map to degrees. Mirrored, transposed, undefined or normal
        // orientations, and files whose EXIF cannot be read, all yield 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
        return degree;
    }

    /**
     * The same Options object serves both passes, so inJustDecodeBounds must be switched off
     * before the second decode, or it would again return no bitmap.
     */
    public static Bitmap decodeSampledBitmapFromFile(final String filename, final int width, final int higet) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(filename, options);
        options.inSampleSize = calculateInSampleSize(options, width, higet);
        options.inJustDecodeBounds = false;
        return NBSBitmapFactoryInstrumentation.decodeFile(filename, options);
    }

    /**
     * Takes the smaller of the two rounded ratios, so the less oversized side ends near the
     * request. Example: 4000x3000 with 800x800 requested gives widthRatio 5 and heightRatio
     * round(3.75) = 4, so 4 is returned and the decode is about 1000x750. Images already within
     * both limits get 1. The decoder rounds values that are not powers of two down, so 3 decodes
     * like 2.
     */
    public static int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth,
                                            final int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSimpleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);
            inSimpleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSimpleSize;
    }

    /**
     * Failures of openInputStream, such as a URI that cannot be found, are IOExceptions and give
     * null; try-with-resources closes the stream in every case.
     */
    public static Bitmap decodeUriAsBitmap(final Uri uri) {
        Bitmap bitmap = null;
        try (InputStream in = IMLibManager.getContext().getContentResolver().openInputStream(uri)) {
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in);
        } catch (IOException e) {
            Logger.logException(e);
            bitmap = null;
        }
        return bitmap;
    }

    private static Bitmap getCompressBitmap(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        newOpts.inJustDecodeBounds = true;
        NBSBitmapFactoryInstrumentation.decodeFile(srcPath,newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 400f;// 这里设置高度为400f
        float ww = 400f;// 这里设置宽度为400f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // The longer side divided by 400 and truncated: 3000x2000 gives 7, which the decoder
        // applies as 4, yielding 750x500. A long side under 400 gives 0, which is raised to 1
        // below.
        if (w > h) {
            be = (int) (w / ww);
        } else {
            be = (int) (h / hh);
        }
        if (be <= 0) {
            be = 1;
        }
        Logger.v(TAG, "compress rate:" + be);
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        return NBSBitmapFactoryInstrumentation.decodeFile(srcPath,newOpts);
    }

    /**
     * Decodes the whole image at full size, re-encodes it as JPEG and overwrites the same path
     * whatever the original format was; a file that cannot be decoded is left untouched.
     */
    public static void compressImageFile(String imagePath) {
        Bitmap originBm = null;
        FileOutputStream fos = null;
        originBm = NBSBitmapFactoryInstrumentation.decodeFile(imagePath);
        if (originBm == null) {
            return;
        }
        long fileSize = FileUtil.getFileSize(imagePath);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int option = 50;
        // Quality stays 50 unless the integer quotient fileSize/300/1024 exceeds 2, which first
        // happens at 921,600 bytes. Above that, quality is 30,720,000 / fileSize: 33 at that
        // threshold, 15 at 2,048,000 bytes, and 0 above 30,720,000 bytes.
        if (fileSize / (150 * 2) / 1024 > 2) {
            option = (int) (150 * 200 * 1024 / fileSize);
        }

        originBm.compress(Bitmap.CompressFormat.JPEG, option, baos);
        try {
            fos = new FileOutputStream(imagePath);
            fos.write(baos.toByteArray());
            fos.flush();
            Logger.v(TAG, "save to imagePath:" + imagePath);
            Logger.v(TAG, "save sizes:" + FileUtil.getFileSize(imagePath) + ", compress option:" + option);
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }
            // The decoded bitmap belongs to this method, so it is recycled whether or not the
            // write succeeded.
            if (originBm != null) {
                try {
                    originBm.recycle();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Writes the bitmap as PNG under FileSystem.getImagePath with a millisecond-timestamp name and
     * returns that path, or an empty string on an I/O error. The caller's bitmap is always
     * recycled in finally, so it must not be drawn or reused after this call. PNG is lossless, so
     * the quality value 90 has no effect.
     */
    public static String createImage(Bitmap bm) {
        String filePath = FileSystem.getImagePath() + File.separator + "Starfish-" + System.currentTimeMillis()
                + ".png";
        Logger.d(TAG, "begin save bitmap image");
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

            Log.i(TAG, "view image saved");
        } catch (FileNotFoundException e) {
            Logger.logException(e);
            return "";
        } catch (IOException e) {
            Logger.logException(e);
            return "";
        } finally {
            bm.recycle();
        }
        return filePath;
    }
}
