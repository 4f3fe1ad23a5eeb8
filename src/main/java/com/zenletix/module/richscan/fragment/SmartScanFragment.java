package com.zenletix.module.richscan.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import com.zenletix.R;
import com.zenletix.ui.richscan.activity.SmartScanFindActivity;
import com.zenletix.module.richscan.activity.SmartScanResultActivity;
import com.zenletix.module.richscan.widget.CameraPreview;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.logger.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Shows a live camera preview. A capture writes a rotated JPEG to the external cache dir and opens
 * the result screen with that file's path.
 */
public class SmartScanFragment extends BaseFragment {

    private static final String TAG = SmartScanFragment.class.getSimpleName();
    @BindView(R.id.camera_view_layout) RelativeLayout previewLy;
    @BindView(R.id.camera_switch) View cameraSwitchIv;
    @BindView(R.id.take_picture) View takePictureIv;
    @BindView(R.id.find_entry) View findEntryIv;
    private CameraPreview preview;
    private Camera camera;
    private int cameraFace = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * Set when a capture starts and cleared in the save job's onPostRun. While it is set, every
     * click is ignored, so a second takePicture cannot start on the same camera.
     */
    private boolean hasTakePicture = false;

    public static SmartScanFragment newInstance() {
        Bundle args = new Bundle();
        SmartScanFragment fragment = new SmartScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initEventAndData(View view, Bundle savedInstanceState) {
        preview = new CameraPreview(getContext());
        previewLy.addView(preview);
        cameraSwitchIv.setOnClickListener(this);
        takePictureIv.setOnClickListener(this);
        findEntryIv.setOnClickListener(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_smart_scan;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens the camera in onStart and releases it in onStop. startCamera returns early
        // while a camera is held, so a repeated onStart does not reopen it.
        startCamera(cameraFace);
    }

    @Override
    public void onStop() {
        // Releasing the camera drops any pending capture callback, so clicks are accepted again.
        stopCamera();
        hasTakePicture = false;
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_SCAN_PHOTO);
    }

    @Override
    public void onDestroyView() {
        // Releases the camera and nulls the field, so the next startCamera can open one again.
        stopCamera();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Drops every click, including switch and find, while a capture is pending.
        if (hasTakePicture) return;
        super.onClick(view);
        switch (view.getId()) {
            case R.id.camera_switch: {
                // The held camera must be released first, because startCamera does nothing while
                // camera is non-null.
                stopCamera();
                if (cameraFace == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraFace = Camera.CameraInfo.CAMERA_FACING_FRONT;
                } else {
                    cameraFace = Camera.CameraInfo.CAMERA_FACING_BACK;
                }
                startCamera(cameraFace);
                LogSubmit.getInstance().setLogBody(LogEnum.SCAN_PHOTO_CAMERA_CHANGE);
                break;
            }
            case R.id.find_entry: {
                if (mbContext == null) return;
                Intent intent = new Intent();
                intent.setClass(mbContext, SmartScanFindActivity.class);
                mbContext.startActivity(intent);
                break;
            }
            case R.id.take_picture: {
                LogSubmit.getInstance().setLogBody(LogEnum.SCAN_PHOTO_CAMERA_TAKE);
                if (camera == null) break;
                // Set before the parameters are configured, so clicks during setup and capture are
                // dropped.
                hasTakePicture = true;

                // A failure while configuring is only logged. The capture still goes ahead with
                // the camera's current parameters.
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    List<Camera.Size> list = parameters.getSupportedPictureSizes();
                    if (CommonUtil.isValid(list)) {
                        boolean ok = false;
                        for (Camera.Size s : list) {
                            // Prefers a picture size equal to the preview size, so the saved frame
                            // has the preview's dimensions.
                            if (s.width == parameters.getPreviewSize().width && s.height == parameters.getPreviewSize().height) {
                                ok = true;
                                parameters.setPictureSize(parameters.getPreviewSize().width, parameters.getPreviewSize().height);
                                break;
                            }
                        }
                        // no picture size matches the preview size: fall back to the middle entry
                        try {
                            if (!ok && list.size() > 0) {
                                // The middle entry is size()/2. With 7 sizes that is index 3, and
                                // with 6 sizes it is also index 3.
                                parameters.setPictureSize(list.get((list.size() / 2)).width, list.get((list.size() / 2)).height);
                            }
                        } catch (Exception e) {
                            Log.e(e.getMessage());
                        }
                    }

                    List<Integer> formats = parameters.getSupportedPictureFormats();
                    if (CommonUtil.isValid(formats)) {
                        // JPEG is set only if the camera lists it among its supported formats.
                        for (Integer f : formats) {
                            if (f.intValue() == ImageFormat.JPEG) {
                                parameters.setPictureFormat(ImageFormat.JPEG);
                            }
                        }
                    }

                    camera.setParameters(parameters);
                    Log.v(TAG, "pic format:" + parameters.getPictureFormat() + ", previewSize:" + parameters.getPreviewSize().width
                            + "/" + parameters.getPreviewSize().height);
                } catch (Exception e) {
                    Log.e(e.getMessage());
                }

                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(final byte[] data, Camera c) {
                        Camera.Parameters parameters = c.getParameters();
                        // save decodes the bytes as a compressed image, so only a JPEG result is
                        // handed to it.
                        if (parameters.getPictureFormat() == ImageFormat.JPEG) {

                            // run() writes the file, and onPostRun acts on the returned path and
                            // clears hasTakePicture.
                            UIThreadPool.submit(new Job() {
                                private String path = null;

                                @Override
                                protected void run() {
                                    path = save(data);
                                }

                                @Override
                                protected void onPostRun() {
                                    hasTakePicture = false;

                                    // takePicture stops the preview. On a failed save the camera
                                    // is closed and reopened so the preview runs again.
                                    if (path == null) {
                                        Alert.getInstance().showToast(getResources().getString(R.string.face_progress_camerafailed));

                                        stopCamera();
                                        startCamera(cameraFace);
                                    } else {
                                        if (mbContext != null) {
                                            Intent intent = new Intent();
                                            intent.setClass(mbContext, SmartScanResultActivity.class);
                                            intent.putExtra(SmartScanResultFragment.EXTRA_IMAGE_PATH, path);
                                            mbContext.startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            }
            default: {
                super.onClick(view);
            }
        }
    }

    /**
     * Returns the saved path. Returns null when there is no context, or when decoding or writing
     * throws, or when compress reports failure. Each capture overwrites the same file.
     */
    private String save(byte[] data) {
        if (mbContext == null) return null;

        String path = mbContext.getExternalCacheDir() + File.separator + "takePicture.jpeg";
        File file = new File(path);
        // Removes the previous capture before writing.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream outStream;
        try {
            outStream = new FileOutputStream(file);

            Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);

            Camera.CameraInfo info = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            Log.v(TAG, "numberOfCameras:" + numberOfCameras + " cameraID:" + camera);
            int degree = 0;
            // Uses the orientation of the first camera whose facing matches. If none matches,
            // degree ends up as the last camera's orientation.
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, info);
                degree = info.orientation;
                if (info.facing == cameraFace)
                    break;
            }

            boolean flip = false;
            // Front-camera captures get flipped before rotation.
            if (cameraFace == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                flip = true;
            }
            Log.v(TAG, "camera degree:" + degree + ", flip?" + flip);

            bmp = changeBitmap(bmp, degree, flip);
            // Quality 100 is the highest JPEG quality.
            boolean ok = bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.close();

            if (!ok)
                return null;
        } catch (Exception ex) {
            Log.e(ex.getMessage());
            return null;
        }

        return path;
    }

    /**
     * Returns a new bitmap rotated by degress. When isFlip is set, the y axis is negated first and
     * the rotation is applied after it. A 1920x1080 input rotated by 90 comes out 1080x1920.
     */
    private Bitmap changeBitmap(Bitmap bitmap, int degress, boolean isFlip) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(degress);
        Matrix matrix2 = new Matrix();
        if (isFlip) {
            matrix2.postScale(1, -1);
            matrix2.postConcat(matrix);
        } else {
            matrix2 = matrix;
        }
        // filter=true smooths the transformed pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix2, true);
    }

    /**
     * Does nothing while a camera is held. If no camera has the given facing, nothing is opened
     * and camera stays null.
     */
    private void startCamera(int face) {
        if (camera != null) return;

        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == face) {
                startCameraById(i);
                break;
            }
        }
    }

    /**
     * Errors are logged. If Camera.open itself throws, camera stays null.
     */
    private void startCameraById(int cameraId) {
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters param = camera.getParameters();
            param.setPictureFormat(PixelFormat.JPEG);
            camera.setParameters(param);
            preview.setCamera(camera);
        } catch (Exception ex) {
            Log.e(ex.getMessage());
        }
    }

    /**
     * The preview is stopped and detached before release, so it never touches a released camera.
     */
    private void stopCamera() {
        try {
            if (camera != null) {
                preview.stopCameraPreview();
                preview.setCamera(null);
                camera.release();
                camera = null;
            }
        } catch (Exception ex) {
            Log.e(ex.getMessage());
        }
    }
}
