/*
 * Checks that QRCodeEncoder.syncEncodeQRCode draws a square bitmap of the requested side, and that
 * ZXing's QRCodeReader decodes that bitmap back to the same text.
 */
package com.zenletix.common.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share screens draw the share link as a QR code of 187 pixels. */
@RunWith(RobolectricTestRunner.class)
public class QRCodeEncoderTest {

    @Test
    public void drawsALinkThatAReaderGetsBack() throws Exception {
        String link = "https://example.org/share?id=42";
        Bitmap code = QRCodeEncoder.syncEncodeQRCode(link, 187);

        assertEquals(187, code.getWidth());
        assertEquals(187, code.getHeight());
        // getPixels fills the array row by row with a stride of 187, which is the packed ARGB
        // layout RGBLuminanceSource expects for a 187 by 187 image.
        int[] pixels = new int[187 * 187];
        code.getPixels(pixels, 0, 187, 0, 0, 187, 187);
        // HybridBinarizer turns the luminance into black and white before the reader looks for the
        // finder patterns.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(187, 187, pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());
    }
}
