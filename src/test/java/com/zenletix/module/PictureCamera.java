/*
 * Replaces Robolectric's camera shadow so that takePicture hands a real JPEG to its callback: a 60
 * by 80 bitmap filled with one colour, compressed at quality 90. addCameras registers one front
 * and one back camera before a test opens either of them.
 */
package com.zenletix.module;

import android.graphics.Bitmap;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/** Test support: the camera device's stand-in, whose picture is a small grey JPEG (Robolectric's own gives no bytes). */
@Implements(Camera.class)
public class PictureCamera extends ShadowCamera {
    /**
     * The camera this shadow stands behind, passed back to the picture callback as the device that
     * took the picture.
     */
    @RealObject
    private Camera real;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        Bitmap picture = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF888888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Only the jpeg callback is called, synchronously inside takePicture; shutter and raw are
        // never called, so jpeg must not be null.
        jpeg.onPictureTaken(out.toByteArray(), real);
    }

    /** Adds a front and a back camera, as a phone has. */
    public static void addCameras() {
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_FRONT, Camera.CameraInfo.CAMERA_FACING_BACK}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            // The front camera gets id 0 and the back camera id 1.
            addCameraInfo(facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 0 : 1, info);
        }
    }
}
