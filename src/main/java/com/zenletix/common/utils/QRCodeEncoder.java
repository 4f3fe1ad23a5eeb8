/*
 * Renders QR codes to ARGB bitmaps with ZXing. All public overloads end in the five-argument
 * method, with black foreground, white background and no logo as defaults. That method fills a
 * square pixel array from the encoded matrix, then hands it to addLogoToQRCode, which draws an
 * optional logo at one fifth of the code's width in the centre. Any failure yields null rather
 * than an exception.
 */
package com.zenletix.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {
    /**
     * Shared, mutable hints: UTF-8 text, lowest error correction (L) and no quiet-zone margin, so
     * the modules fill the whole bitmap.
     */
    public static final Map<EncodeHintType, Object> HINTS = new EnumMap<>(EncodeHintType.class);

    static {
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        HINTS.put(EncodeHintType.MARGIN, 0);
    }

    private QRCodeEncoder() {
    }

    /**
     * 生成黑色未带logo的二维码
     *
     * @param content   生成内容
     * @param widthPix  二维码像素大小(px)
     * @return Bitmap
     */
    public static Bitmap syncEncodeQRCode(String content, int widthPix) {

        return syncEncodeQRCode(content, widthPix, Color.BLACK, Color.WHITE, null);
    }

    /**
     * 生成自定义颜色的未带logo二维码
     *
     * @param content         生成内容
     * @param widthPix        二维码像素大小(px)
     * @param foregroundColor 前景色
     * @return Bitmap
     */
    public static Bitmap syncEncodeQRCode(String content, int widthPix, int foregroundColor) {


        return syncEncodeQRCode(content, widthPix, foregroundColor, Color.WHITE, null);
    }

    /**
     * 生成自定义颜色带log的生成二维码
     *
     * @param content         生成内容
     * @param widthPix        二维码像素大小(px)
     * @param foregroundColor 前景色
     * @param logoBitmap      logo
     * @return Bitmap
     */
    public static Bitmap syncEncodeQRCode(String content, int widthPix, int foregroundColor, Bitmap logoBitmap) {
        return syncEncodeQRCode(content, widthPix, foregroundColor, Color.WHITE, logoBitmap);
    }


    /**
     * 生成自定义颜色带log的生成二维码
     *
     * @param content         生成内容
     * @param widthPix        二维码像素大小(px)
     * @param foregroundColor 前景色
     * @param backgroundColor 背景色
     * @param logoBitmap      logo
     * @return Bitmap
     */
    public static Bitmap syncEncodeQRCode(String content, int widthPix, int foregroundColor, int backgroundColor, Bitmap logoBitmap) {
        try {
            // ZXing scales the code to fill widthPix square. A width of zero or less, or empty
            // content, throws and ends in the null return below.
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, HINTS);
            // Row-major buffer: y is i, x is index, so for widthPix 300 the pixel (x=5, y=2) sits
            // at 2*300+5 = 605.
            int[] pixels = new int[widthPix * widthPix];
            for (int i = 0; i < widthPix; i++) {
                for (int index = 0; index < widthPix; index++) {
                    if (matrix.get(index, i)) {
                        pixels[i * widthPix + index] = foregroundColor;
                    } else {
                        pixels[i * widthPix + index] = backgroundColor;
                    }
                }
            }
            final Bitmap bitmap = Bitmap.createBitmap(widthPix, widthPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, widthPix);

            return addLogoToQRCode(bitmap, logoBitmap);
        } catch (Exception e) {
            return null;
        }

    }


    /**
     * 将logo添加到二维码上
     *
     * @param src           二维码图
     * @param logo          需要添加在二维码上的图片
     * @return Bitmap
     */
    private static Bitmap addLogoToQRCode(Bitmap src, Bitmap logo) {
        // A null logo returns the plain code unchanged.
        if (src == null || logo == null) {
            return src;
        }
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        /* logo大小为二维码整体大小的1/5 */
        float scale = srcWidth * 1F / 5F / logoWidth;


        Bitmap bitmap1 = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas1 = new Canvas(bitmap1);
            canvas1.drawBitmap(src, 0, 0, null);

            /* 缩放画布 */
            canvas1.scale(scale, scale, srcWidth / 2, srcHeight / 2);

            canvas1.drawBitmap(logo, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);
            canvas1.save();
            canvas1.restore();

        } catch (Exception e) {

            bitmap1 = null;

        }
        return bitmap1;
    }
}
