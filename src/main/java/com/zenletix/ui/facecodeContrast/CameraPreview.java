/*
 * Shows a camera's live preview on a SurfaceView: once the surface exists the camera is pointed at
 * it and started, and when the surface changes it is stopped, pointed at it again and restarted.
 * The camera is handed in and is never opened or released here.
 */
package com.zenletix.ui.facecodeContrast;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalterix.log.Log;

import java.io.IOException;

/**
 * The live picture of the face check: a surface that shows the given camera's preview while it
 * exists. InitTimetoTakePic opens and releases the camera; this view only draws it.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera mCamera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        // Registering itself here is what makes the three surface callbacks below run at all.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Failures are only logged, so the surface stays blank and the caller is not told.
            Log.e("camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // With no surface yet there is nothing to rebind.
        if (holder.getSurface() == null) {
            return;
        }
        // The preview is restarted on the changed surface.
        try {
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The owner releases the camera.
    }
}
