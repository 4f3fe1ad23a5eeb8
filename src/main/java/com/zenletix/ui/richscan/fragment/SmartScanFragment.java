package com.zenletix.ui.richscan.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elteVia.common.util.CommonUtil;
import com.elteVia.common.util.task.Job;
import com.elteVia.common.util.task.UIThreadPool;
import com.zenletix.R;
import com.zenletix.ui.richscan.activity.SmartScanFindActivity;
import com.zenletix.ui.richscan.activity.SmartScanResultActivity;
import com.zenletix.module.richscan.widget.CameraPreview;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.base.frame.base.BaseFragment;
import com.zalterix.http.log.LogEnum;
import com.zalterix.http.log.LogSubmit;
import com.zalterix.log.alert.Alert;
import com.zalterix.sdk.logger.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@SuppressWarnings("ConstantConditions")
@NBSInstrumented
public class SmartScanFragment extends BaseFragment {

    private final static String TAG = SmartScanFragment.class.getSimpleName();

    @BindView(R.id.camera_view_layout)
    RelativeLayout previewLy;

    @BindView(R.id.camera_switch)
    View cameraSwitchIv;

    @BindView(R.id.take_picture)
    View takePictureIv;

    @BindView(R.id.find_entry)
    View findEntryIv;

    private CameraPreview preview;

    private Camera camera;

    private int cameraFace = CameraInfo.CAMERA_FACING_BACK;
    private boolean hasTakePicture = false;

    public static SmartScanFragment newInstance() {
        Bundle args = new Bundle();
        SmartScanFragment fragment = new SmartScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        setSetStatus(false);
        return R.layout.fragment_smart_scan;
    }

    @Override
    protected void initEventAndData(View root, Bundle savedInstanceState) {
        preview = new CameraPreview(getContext());
        previewLy.addView(preview);

        cameraSwitchIv.setOnClickListener(this);
        takePictureIv.setOnClickListener(this);
        findEntryIv.setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        startCamera(cameraFace);
    }

    @Override
    public void onStop() {
        // Released while stopped and reopened in onStart; a dropped capture callback must not
        // keep the buttons blocked.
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
        // Releases the camera when the view is torn down so other apps can open it.
        stopCamera();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (hasTakePicture) {//防连续点击
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            case R.id.camera_switch:
                // The camera must be released before another one can be opened, because
                // startCamera returns early while the field is still set.
                stopCamera();
                if (cameraFace == CameraInfo.CAMERA_FACING_BACK) {
                    cameraFace = CameraInfo.CAMERA_FACING_FRONT;
                } else {
                    cameraFace = CameraInfo.CAMERA_FACING_BACK;
                }
                startCamera(cameraFace);
                LogSubmit.getInstance().setLogBody(LogEnum.SCAN_PHOTO_CAMERA_CHANGE);
                break;
            case R.id.take_picture:
                LogSubmit.getInstance().setLogBody(LogEnum.SCAN_PHOTO_CAMERA_TAKE);
                if (camera == null) {
                    break;
                }
                // Set before takePicture so further clicks are ignored until the save job
                // finishes. It is cleared only in onPostRun, so if the picture is not JPEG it
                // stays set and the buttons stay blocked.
                hasTakePicture = true;
                try {
                    //若支持与预览一致的尺寸，则拍照尺寸取预览尺寸
                    Camera.Parameters params = camera.getParameters();
                    List<Camera.Size> supportSizeList = params.getSupportedPictureSizes();
                    if (CommonUtil.isValid(supportSizeList)) {
                        for (Camera.Size size : supportSizeList) {
                            // Matching the preview size keeps the saved image's aspect ratio equal
                            // to what was shown on screen. If no size matches, the default picture
                            // size stays in effect.
                            if (size.width == params.getPreviewSize().width && size.height == params.getPreviewSize().height) {
                                params.setPictureSize(params.getPreviewSize().width, params.getPreviewSize().height);
                                break;
                            }
                        }
                    }
                    //若支持jpeg则取jpeg
                    List<Integer> supportFormatList = params.getSupportedPictureFormats();
                    if (CommonUtil.isValid(supportFormatList)) {
                        for (int format : supportFormatList) {
                            if (format == PixelFormat.JPEG) {
                                params.setPictureFormat(format);
                                break;
                            }
                        }
                    }
                    camera.setParameters(params);
                    Log.v(TAG, "pic format:" + params.getPictureFormat() + ", previewSize:" + params.getPreviewSize().width + "/" + params.getPreviewSize().height);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the JPEG callback is passed, so data holds the encoded image. The
                // callback's camera parameter shadows the field.
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(final byte[] data, Camera camera) {
                        Camera.Parameters params = camera.getParameters();
                        int format = params.getPictureFormat();
                        // The byte array is decoded as an encoded image, so other formats are
                        // skipped. No job is then submitted and hasTakePicture is not reset.
                        if (format == ImageFormat.JPEG) {
                            Job job = new Job() {
                                //output
                                private String path = null;

                                @Override
                                protected void run() {
                                    // Runs off the UI thread. The decode, rotate and file write
                                    // can take long for full-size pictures.
                                    path = save(data);
                                }

                                @Override
                                protected void onPostRun() {
                                    hasTakePicture = false;
                                    // A null path means the save failed. The camera is restarted
                                    // because takePicture leaves the preview stopped.
                                    if (path == null) {
                                        Alert.getInstance().showToast(getResources().getString(R.string.face_msg_camera_failed));
                                        stopCamera();
                                        startCamera(cameraFace);
                                    } else if (mbContext != null) {
                                        Intent intent = new Intent();
                                        intent.setClass(mbContext, SmartScanResultActivity.class);
                                        intent.putExtra("extra_image_path", path);
                                        mbContext.startActivity(intent);
                                    }
                                }
                            };
                            UIThreadPool.submit(job);
                        }
                    }
                });
                break;
            case R.id.find_entry:
                if (mbContext == null) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mbContext, SmartScanFindActivity.class);
                mbContext.startActivity(intent);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 保存图片，默认JPEG
     *
     * @param data
     * @return 保存后的文件路径
     */
    private String save(byte[] data) {
        String path = null;
        if (mbContext == null) {
            return null;
        }

        // The same file name is reused for every capture, so each new picture overwrites the
        // previous one.
        path = mbContext.getExternalCacheDir() + File.separator + "takePicture.jpeg";
        //保存
        File pictureFile = new File(path);
        if (pictureFile.exists()) {
            pictureFile.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);

            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

            int degree = 0;
            CameraInfo cameraInfo = new CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            Log.v(TAG, "numberOfCameras:" + numberOfCameras + " cameraID:" + camera);
            // Takes the orientation of the first camera facing cameraFace. If none matches, degree
            // ends up as the orientation of the last camera listed.
            for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {
                Camera.getCameraInfo(cameraId, cameraInfo);

                degree = cameraInfo.orientation;
                if (cameraInfo.facing == cameraFace) {
                    break;
                }
            }
            // Front-camera images come out mirrored, so they get flipped before the rotation.
            boolean isFlipHorizontal = cameraFace == Camera.CameraInfo.CAMERA_FACING_FRONT ? true : false;
            Log.v(TAG, "camera degree:" + degree + ", flip?" + isFlipHorizontal);
            bitmap = changeBitmap(bitmap, degree, isFlipHorizontal);

            boolean success = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            // On a failed compress the file may remain on disk, but null tells the caller the save
            // failed.
            if (!success) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            path = null;
        }
        return path;

    }

    private Bitmap changeBitmap(Bitmap origBitmap, int degree, boolean isFlipHorizontal) {
        int w = origBitmap.getWidth();
        int h = origBitmap.getHeight();

        //顺时针
        Matrix rotateMatrix = new Matrix();
        // Rotates clockwise by the sensor orientation, for example 90 on a typical back camera,
        // which turns a 4000x3000 image into 3000x4000.
        rotateMatrix.setRotate(degree);

        Matrix matrix;
        if (isFlipHorizontal) {
            Matrix flipVMatrix = new Matrix();
            // Mirrors across the horizontal axis in raw sensor coordinates. After the 90 or 270
            // degree rotation that follows, this shows up as a left-right mirror.
            flipVMatrix.postScale(1, -1);
            flipVMatrix.postConcat(rotateMatrix);
            matrix = flipVMatrix;
        } else {
            matrix = rotateMatrix;
        }
        // Filtering is enabled so the transformed pixels are smoothed. The result is a new bitmap
        // and the original is not recycled.
        Bitmap resizedBitmap = Bitmap.createBitmap(origBitmap, 0, 0, w, h, matrix, true);
        return resizedBitmap;
    }

    private void startCamera(int cameraFace) {
        // Keeps a second open from happening while a camera is already held, for example in
        // onStart after a switch.
        if (camera != null) {
            return;
        }
        //枚举相机
        CameraInfo cameraInfo = new CameraInfo();
        // Opens the first camera with the requested facing. If the device has none, nothing is
        // opened and camera stays null.
        for (int cameraId = 0; cameraId < Camera.getNumberOfCameras(); cameraId++) {
            Camera.getCameraInfo(cameraId, cameraInfo);
            if (cameraInfo.facing == cameraFace) {
                startCameraById(cameraId);
                break;
            }
        }
    }

    /**
     * 启动摄像头
     *
     * @param cameraId
     */
    private void startCameraById(int cameraId) {
        //开启相机
        try {
            camera = Camera.open(cameraId);
            //设置拍摄格式
            Camera.Parameters params = camera.getParameters();

            // Requests JPEG output, which the capture callback requires before it saves anything.
            params.setPictureFormat(ImageFormat.JPEG);
            camera.setParameters(params);

            preview.setCamera(camera);
        } catch (Exception e) {
            // If open fails, for example because another app holds the camera, camera may stay
            // null and a later capture click is ignored.
            e.printStackTrace();
        }
    }

    private void stopCamera() {
        try {
            if (camera != null) {
                // The preview is stopped and detached before release, so the surface never uses a
                // released camera.
                preview.stopCameraPreview();
                preview.setCamera(null);
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
