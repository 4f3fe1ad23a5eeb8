/*
 * Builds the scanner screen and checks its title, then calls onPreviewFrame directly with two
 * frames. The first is all zeros; the second has a QR code drawn into its luminance plane. Both
 * frames are sized from the camera's preview size, so they match the layout the screen expects
 * from that camera.
 */
package com.zenletix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenletix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The scanner opens under its title and reads the code in a preview frame of the camera: the
 * screen ends with the code's text as its result.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ScanActivityTest {

    @Test
    public void readsTheCodeOfAPreviewFrame() throws Exception {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertEquals(activity.getString(R.string.scan_label_title), activity.getTv_text().getText().toString());

        // The same camera object whose preview size sizes the frames is passed to onPreviewFrame.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is width × height luminance bytes followed by half as many chroma bytes.
        // For a 640×480 preview that is 307200 + 153600 = 460800 bytes. An all-zero frame holds no
        // code, so the screen stays open.
        activity.onPreviewFrame(new byte[size.width * size.height * 3 / 2], camera);
        assertFalse("an empty frame holds no code", activity.isFinishing());

        activity.onPreviewFrame(frameWithCode("https://localhost/scan/123", size.width, size.height), camera);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("https://localhost/scan/123", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }

    /** A camera frame (NV21: the luminance plane, then the chroma) showing a QR code. */
    private static byte[] frameWithCode(String text, int width, int height) throws Exception {
        // The code is square, drawn at the top-left, and as large as the shorter side allows. For
        // 640×480 it is 480×480.
        int side = Math.min(width, height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[width * height * 3 / 2];
        // 255 makes every luminance byte white, which is the background around the code.
        Arrays.fill(frame, (byte) 255);
        // 128 is the neutral chroma value, so the frame carries no colour and only the luminance
        // plane matters.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Row y of the luminance plane starts at y × width, so the module at (x, y) is
                    // at that offset plus x and is set to black.
                    frame[y * width + x] = 0;
                }
            }
        }
        return frame;
    }
}
