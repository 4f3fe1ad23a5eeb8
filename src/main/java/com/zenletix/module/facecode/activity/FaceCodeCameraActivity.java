package com.zenletix.module.facecode.activity;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import com.zenletix.R;
import com.zenletix.common.utils.ImageUtils;
import com.zenletix.module.facecode.contrast.event.FaceCodeCloseCameraEvent;
import com.zenletix.module.richscan.widget.CameraPreview;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.zalterix.base.frame.base.BaseActivity;
import com.zalterix.base.frame.constants.ConstantsData;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.Log;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.photoviewer.GalleryFinal;
import com.zalterix.sdk.photoviewer.model.PhotoInfo;
import com.zalterix.sdk.photoviewer.utils.PhotoViewerUtils;

import java.util.List;

/**
 * Takes a face photo with the camera or from the album, compresses it, and passes it to
 * FaceCodeCropActivity along with the extras received. It then finishes.
 */
public class FaceCodeCameraActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.camera_view_layout)
    RelativeLayout previewLy;
    @BindView(R.id.camera_switch)
    View cameraSwitchIv;
    @BindView(R.id.take_picture)
    View takePictureIv;
    @BindView(R.id.album_choose)
    View albumChooseIv;
    @BindView(R.id.btn_back)
    View btnBack;

    private CameraPreview preview;
    private Camera camera;
    private int cameraFace = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * True from the shutter tap until onPostRun. While it is set, onClick ignores every tap, back
     * included.
     */
    private boolean hasTakePicture = false;

    private int faceType = 0;
    private int faceRecognizeMinvalue = 0;
    private int faceRecognizeMaxvalue = 0;
    private String faceMasterId = "";
    private String refId1 = "";
    private String refId2 = "";
    private String refId3 = "";
    private String batch = "";
    private String batchName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facecode_camera);

        initData();
        initView();
        LogSubmit.getInstance().setLogBody(LogEnum.ACCESS_FACE_CAMERA);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        preview = new CameraPreview(this);
        previewLy.addView(preview);

        cameraSwitchIv.setOnClickListener(this);
        takePictureIv.setOnClickListener(this);
        albumChooseIv.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 for a missing key, so 0 keeps the default.
            if (getIntent().getExtras().getInt("facecode_type") != 0) {
                faceType = getIntent().getExtras().getInt("facecode_type");
            }
            // Both bounds are copied only when both are nonzero. If only one is given, both stay
            // 0.
            if (getIntent().getExtras().getInt("maxSnapMinute") != 0 && getIntent().getExtras().getInt("minSnapMinute") != 0) {
                faceRecognizeMaxvalue = getIntent().getExtras().getInt("maxSnapMinute");
                faceRecognizeMinvalue = getIntent().getExtras().getInt("minSnapMinute");
            }
            if (getIntent().getExtras().getString("masterId") != null) {
                faceMasterId = getIntent().getExtras().getString("masterId");
            }
            if (getIntent().getExtras().getString("refId1") != null) {
                refId1 = getIntent().getExtras().getString("refId1");
            }
            if (getIntent().getExtras().getString("refId2") != null) {
                refId2 = getIntent().getExtras().getString("refId2");
            }
            if (getIntent().getExtras().getString("refId3") != null) {
                refId3 = getIntent().getExtras().getString("refId3");
            }

            // The keys are spelled "bachNo" and "bachName", and jumpCropActivity writes them under
            // the same names.
            if (getIntent().getExtras().getString("bachNo") != null) {
                batch = getIntent().getExtras().getString("bachNo");
            }
            if (getIntent().getExtras().getString("bachName") != null) {
                batchName = getIntent().getExtras().getString("bachName");
            }



        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Drops taps while a capture is pending, so a second capture or a camera switch can't
        // reach the camera mid-capture.
        if (hasTakePicture) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.album_choose:
                LogSubmit.getInstance().setLogBody(LogEnum.FACE_PHOTO_LIB);
                albumChoose();
                break;
            case R.id.take_picture:
                LogSubmit.getInstance().setLogBody(LogEnum.FACE_TAKE_PHOTO);
                takePicture();
                break;
            case R.id.camera_switch:
                LogSubmit.getInstance().setLogBody(LogEnum.FACE_SWITCH_CAMERA);
                cameraSwitch();
                break;
            default:
                super.onClick(view);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 切换前后摄像头
     */
    public void cameraSwitch() {
        // The current camera must be released first, because startCamera does nothing while camera
        // is non-null.
        stopCamera();
        if(cameraFace == Camera.CameraInfo.CAMERA_FACING_BACK){
            cameraFace = Camera.CameraInfo.CAMERA_FACING_FRONT;
        }else{
            cameraFace = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        startCamera(cameraFace);
    }

    /**
     * 启动拍照
     */
    public void takePicture() {
        // Set first, so taps during parameter setup and capture are ignored. onPostRun resets it.
        hasTakePicture = true;
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
            if (CommonUtil.isValid(sizes)) {
                boolean flag = false;
                for (Camera.Size item : sizes) {
                    // Prefers a picture size equal to the preview size, so the photo has the same
                    // shape as the preview.
                    if (item.width == parameters.getPreviewSize().width
                            && item.height == parameters.getPreviewSize().height) {
                        parameters.setPictureSize(parameters.getPreviewSize().width,
                                parameters.getPreviewSize().height);
                        flag = true;
                        break;
                    }
                }
                try {
                    // Otherwise takes the middle entry of the list. For example, 9 sizes give
                    // index 4.
                    if (!flag && sizes.size() > 0) {
                        parameters.setPictureSize(sizes.get(sizes.size() / 2).width, sizes.get(sizes.size() / 2).height);
                    }
                } catch (Exception e) {
                    Log.e(e.getMessage());
                }

            }
            List<Integer> supportedPictureFormats = parameters.getSupportedPictureFormats();
            if (CommonUtil.isValid(supportedPictureFormats)) {
                for (Integer item : supportedPictureFormats) {
                    // onPictureTaken saves only JPEG data, so JPEG is chosen whenever it is
                    // listed.
                    if (item == ImageFormat.JPEG) {
                        parameters.setPictureFormat(ImageFormat.JPEG);
                    }
                }
            }
            camera.setParameters(parameters);
        } catch (Exception e) {
            Log.e(e.getMessage());
        }

        try {
            if (camera != null) {
                camera.takePicture(null, null,
                        new Camera.PictureCallback() {
                            @Override
                            public void onPictureTaken(final byte[] data, final Camera camera) {
                                if (camera.getParameters().getPictureFormat() == ImageFormat.JPEG) {
                                    // run() saves and compresses the photo. onPostRun then clears
                                    // the flag and handles the result.
                                    UIThreadPool.submit(new Job() {

                                        private String path = null;

                                        @Override
                                        protected void run() {
                                            ImageUtils imageUtils = new ImageUtils();
                                            // Fixed file name, so each capture overwrites the last
                                            // one.
                                            path = imageUtils.savePic(FaceCodeCameraActivity.this.getApplicationContext(), data, ConstantsData.DEFAULT_IMG_CACHE_FOLDER + "faceCodePicture.jpeg", cameraFace);
                                            try {
                                                // Compresses at quality 80 in place. On failure it
                                                // logs and keeps the uncompressed file.
                                                imageUtils.compressAndGenImage(FaceCodeCameraActivity.this, path, path, 80);
                                            } catch (Exception e) {
                                                Log.e(e.getMessage());
                                            }
                                        }

                                        @Override
                                        protected void onPostRun() {
                                            hasTakePicture = false;
                                            // A null path means saving failed, so the camera is
                                            // reopened with the same facing.
                                            if (path == null) {
                                                Alert.getInstance().showToast(FaceCodeCameraActivity.this.getResources().getString(R.string.face_progress_camerafailed));
                                                stopCamera();
                                                startCamera(cameraFace);
                                            } else {
                                                jumpCropActivity(path);
                                            }

                                            if (FaceCodeCameraActivity.this.camera != null) {
                                                FaceCodeCameraActivity.this.camera.startPreview();
                                            }
                                        }
                                    });
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void albumChoose() {
        // Opens a single-photo picker.
        PhotoViewerUtils.openSingleSelect(true, false, 100, false, false, 0, 0,
                new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        ImageUtils imageUtils = new ImageUtils();
                        try {
                            // Compression writes back to the selected file's own path. The first
                            // result is taken, so the list must not be empty.
                            imageUtils.compressAndGenImage(FaceCodeCameraActivity.this, resultList.get(0).getPhotoPath(), resultList.get(0).getPhotoPath(), 80);
                        } catch (Exception e) {
                            Log.e(e.getMessage());
                        }
                        jumpCropActivity(resultList.get(0).getPhotoPath());
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }
                });
    }

    /**
     * Extras go out under the same keys initData reads. Finishing means back from the crop screen
     * doesn't return here.
     */
    private void jumpCropActivity(String path) {
        Intent intent = new Intent(this, FaceCodeCropActivity.class);
        intent.putExtra("facecode_crop_imagepath", path);
        intent.putExtra("maxSnapMinute", faceRecognizeMaxvalue);
        intent.putExtra("minSnapMinute", faceRecognizeMinvalue);
        intent.putExtra("facecode_type", faceType);
        intent.putExtra("masterId", faceMasterId);
        intent.putExtra("refId1", refId1);
        intent.putExtra("refId2", refId2);
        intent.putExtra("refId3", refId3);
        intent.putExtra("bachNo", batch);
        intent.putExtra("bachName", batchName);

        startActivity(intent);
        finish();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // Opens the camera every time the activity starts. This is a no-op if one is already open.
        startCamera(cameraFace);
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * If no camera has the requested facing, none is opened and camera stays null.
     */
    private void startCamera(int cameraFacingType) {
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacingType) {
                startCameraById(i);
                break;
            }
        }
    }

    private void startCameraById(int cameraId) {
        try {
            // If open or the parameter setup throws, the error is only logged.
            camera = android.hardware.Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPictureFormat(ImageFormat.JPEG);
            camera.setParameters(parameters);
            preview.setCamera(camera);

        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    /**
     * Stops the preview and detaches it before release. Resetting camera to null lets startCamera
     * open one again.
     */
    private void stopCamera() {
        try {
            if (camera != null) {
                preview.stopCameraPreview();
                preview.setCamera(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    @Override
    public void onEventBase(Object event) {
        super.onEventBase(event);
        // Closes this screen when a FaceCodeCloseCameraEvent arrives.
        if (event instanceof FaceCodeCloseCameraEvent) {
            FaceCodeCameraActivity.this.finish();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        stopCamera();
        super.onStop();
    }
}
