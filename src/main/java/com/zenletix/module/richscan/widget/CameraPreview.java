/*
 * Runs a camera's preview on this SurfaceView only while two things hold: a camera has been set,
 * and the surface exists. setCamera and surfaceCreated each try to start the preview, so whichever
 * of the two comes second actually starts it. surfaceChanged restarts the preview, and
 * surfaceDestroyed clears the ready flag and stops it. The view never opens or releases the camera
 * itself.
 */
package com.zenletix.module.richscan.widget;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalterix.sdk.logger.Log;

import java.io.IOException;

/**
 * The live picture of a camera. The screens open and release the camera themselves and hand it
 * over with setCamera (null detaches it); the preview runs while both a camera and the surface
 * are there.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed. It blocks starts that come before the
     * surface exists.
     */
    private boolean surfaceReady;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /**
     * Does not stop a previous camera's preview. Call stopCameraPreview before swapping cameras or
     * passing null if one is running.
     */
    public void setCamera(Camera camera) {
        this.camera = camera;
        startCameraPreview();
    }

    public void startCameraPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e(e.getMessage());
        }
    }

    public void stopCameraPreview() {
        if (camera == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (RuntimeException e) {
            Log.e(e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startCameraPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        // Stopping and then starting makes the preview pick up the resized surface.
        stopCameraPreview();
        startCameraPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        stopCameraPreview();
    }
}
