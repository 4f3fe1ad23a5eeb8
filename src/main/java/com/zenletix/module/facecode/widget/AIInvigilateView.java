/*
 * The window sizes and places itself in its constructor, and its content is decided each time it
 * is attached: a CameraPreview over the first front camera, or a message view when none opens.
 * Detaching removes that child and releases the camera, so the camera is held only between attach
 * and detach and is opened anew on the next attach.
 */
package com.zenletix.module.facecode.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenletix.R;
import com.zenletix.ui.facecodeContrast.CameraPreview;
import com.zalterix.log.Log;

/**
 * The proctoring window of an exam with face recognition: a small picture of the front camera in
 * the screen's upper right corner while the exam page shows, or a note when the camera can't be
 * opened. The camera is held while the view is attached.
 */
public class AIInvigilateView extends FrameLayout {
    private static final int WIDTH_DP = 90;
    private static final int HEIGHT_DP = 120;
    private Camera camera;

    public AIInvigilateView(Context context) {
        super(context);
        // The size is given in dp and converted with the display density, e.g. 90 dp is 180 px at
        // density 2; the rules only take effect when the parent is a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp(WIDTH_DP), dp(HEIGHT_DP));
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        setLayoutParams(params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        camera = openFrontCamera();
        if (camera != null) {
            // The preview is rotated by 90 degrees whatever the screen's rotation.
            camera.setDisplayOrientation(90);
            addView(new CameraPreview(getContext(), camera), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            TextView note = new TextView(getContext());
            note.setText(R.string.face_msg_camera_failed);
            note.setGravity(Gravity.CENTER);
            note.setBackgroundColor(0x99000000);
            note.setTextColor(0xFFFFFFFF);
            addView(note, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The child is removed before the camera is released, and the next attach adds a new one.
        removeAllViews();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Returns the first camera that reports front facing, or null when there is none or when
     * opening it throws, for instance because the camera is already in use.
     */
    private static Camera openFrontCamera() {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    return Camera.open(i);
                }
            }
        } catch (RuntimeException e) {
            Log.e("AIInvigilateView: " + e.getMessage());
        }
        return null;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
