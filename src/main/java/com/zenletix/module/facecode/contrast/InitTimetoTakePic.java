package com.zenletix.module.facecode.contrast;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.elteVia.common.util.CommonUtil;
import com.zenletix.R;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.zenletix.module.richscan.widget.CameraPreview;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.zalterix.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton that drives front-camera capture. It opens the camera, adds a preview to
 * the frame, autofocuses, saves one JPEG under facePhotos and reports its path to the listener.
 */
public class InitTimetoTakePic {

    private static InitTimetoTakePic mInstance;
    private Activity mContext;
    private volatile CameraPreview mPreview;
    private volatile Camera mCamera;
    private volatile FrameLayout mSurfaceViewFrame;
    private FaceTakePhotoListener faceTakePhotoListener;


    private InitTimetoTakePic(Activity context){
        mContext = context;
    }
    /**
     * Each call binds the shared instance to the given Activity, so later calls with another
     * Activity replace the stored one.
     */
    public static synchronized InitTimetoTakePic getInstance(Activity context) {
        if (mInstance == null) {
            mInstance = new InitTimetoTakePic(context);
        }
        mInstance.mContext = context;

        return (mInstance);
    }


    /**
     * Must run before start(): initCarema uses the frame, and the capture callbacks use the
     * listener.
     */
    public void initView(FrameLayout surfaceViewFrame,FaceTakePhotoListener faceTakePhotoListener){
        this.mSurfaceViewFrame = surfaceViewFrame;
        this.faceTakePhotoListener = faceTakePhotoListener;
    }

    /**
     * Handler() binds to the looper of the constructing thread. Message 1 reopens the camera;
     * message 2 autofocuses and then captures.
     */
    Handler mHandler = new Handler() {//用于发消息处理

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    releaseCarema();
                    initCarema();
                    break;
                case 2 :
                    if(mCamera != null){
                        try {
                            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                                @Override
                                public void onAutoFocus(boolean b, Camera camera) {
                                    Log.i("自动聚焦" + b);
                                    if (checkCameraHardware(mContext)) {
                                        Log.i("当前手机型号:" + Build.MODEL);
                                        // Models matched by isSpecialType never call takePicture.
                                        // They save a single preview frame instead.
                                        if (isSpecialType()) {
                                            try {
                                                mCamera.setOneShotPreviewCallback(mPreviewCallback);
                                            } catch (Exception e) {
                                                Log.e(e.getMessage());
                                                Toast.makeText(mContext, mContext.getResources().getString(R.string.face_progress_camerafailed), Toast.LENGTH_LONG).show();
                                                EventBus.getDefault().post(new FaceCodeClose());
                                            }
                                        } else {
                                            try {
                                                // The picture is taken 500 ms after focus completes.
                                                // If takePicture throws, a preview frame is used
                                                // instead. If that also fails, a toast is shown and
                                                // FaceCodeClose is posted.
                                                new Handler().postDelayed(() -> {
                                                    try {
                                                        mCamera.takePicture(null, null, mPicture);
                                                    } catch (Exception e) {
                                                        try {
                                                            mCamera.setOneShotPreviewCallback(mPreviewCallback);
                                                        } catch (Exception e2) {
                                                            Log.e(e2.getMessage());
                                                            Toast.makeText(mContext, mContext.getResources().getString(R.string.face_progress_camerafailed), Toast.LENGTH_LONG).show();
                                                            EventBus.getDefault().post(new FaceCodeClose());
                                                        }
                                                    }
                                                }, 500L);

                                            } catch (Exception e) {
                                                Log.e(e.getMessage());
                                                releaseCarema();
                                                initCarema();
                                            }
                                        }

                                    } else {
                                        Toast.makeText(mContext, mContext.getResources().getString(R.string.face_progress_camerafailed),Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                        } catch (Exception e) {
                            Log.e(e.getMessage());
                        }
                    }
            }
        }
    };

    private SurfaceTexture surfaceTexture;
    /**
     * After 50 ms, message 1 releases any camera still held and opens a fresh one.
     */
    public void start(){
        mHandler.sendEmptyMessageDelayed(1, 50);
    }
    private void initCarema() {
        // A new camera and preview view are created only when none is held. Otherwise the existing
        // preview stays in the frame.
        if (mCamera == null) {
            mCamera = getCameraInstance();
            mPreview = new CameraPreview(mContext, mCamera);
            mSurfaceViewFrame.removeAllViews();
            mSurfaceViewFrame.addView(mPreview);
        }
        try {
            mCamera.startPreview();
        } catch (Exception e) {
            // If startPreview fails, the camera is released and the capture is closed.
            Log.e(e.getMessage());
            releaseCarema();
            Toast.makeText(mContext, mContext.getResources().getString(R.string.face_progress_camerafailed), Toast.LENGTH_LONG).show();
            EventBus.getDefault().post(new FaceCodeClose());
            return;
        }
        try {
                surfaceTexture = new SurfaceTexture(0);
                mCamera.setPreviewTexture(surfaceTexture);
        } catch (IOException e) {
            Log.e(e.getMessage());
        }
        // Autofocus and capture are scheduled 100 ms after the preview starts.
        mHandler.sendEmptyMessageDelayed(2, 100);

    }

    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    public static Camera getCameraInstance() {


        Camera c = null;
        try {
            // If open fails, null is returned. If a later step fails, the opened camera is
            // returned with whatever settings were already applied.
            c = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT); // attempt to get a Camera instance

            c.setDisplayOrientation(90);

            Camera.Parameters parameters = c.getParameters();
            List<Camera.Size> videoSize = parameters.getSupportedPictureSizes();
            boolean isSet = false;
            // The picture size is set to the preview size when supported, so the photo has the
            // same dimensions as preview frames. Otherwise initCamera picks a size.
            if (CommonUtil.isValid(videoSize)) {
                for (Camera.Size size : videoSize) {
                    if (size.width == parameters.getPreviewSize().width && size.height == parameters
                            .getPreviewSize().height) {
                        parameters.setPictureSize(parameters.getPreviewSize().width, parameters
                                .getPreviewSize().height);
                        isSet = true;
                        break;
                    }
                }
                initCamera(parameters, videoSize, isSet);
            }
            List<Integer> pictureFormats = parameters.getSupportedPictureFormats();
            if (CommonUtil.isValid(pictureFormats)) {
                for (Integer pictureFormat : pictureFormats) {
                    if (pictureFormat == ImageFormat.JPEG) {
                        parameters.setPictureFormat(ImageFormat.JPEG);
                    }
                }
            }
            c.setParameters(parameters);


        } catch (Exception e) {
            Log.e("打开Camera失败");

        }
        return c; // returns null if camera is unavailable
    }
    private static void initCamera(Camera.Parameters parameters, List<Camera.Size> videoSize, boolean isSet) {
        try {
            if (!isSet) {
                if (videoSize.size() > 0) {
                    // The fallback is the middle entry of the supported list: 5 sizes gives index
                    // 2, 4 sizes also gives index 2. An empty list leaves the default.
                    parameters.setPictureSize(videoSize.get(videoSize.size() / 2).width, videoSize
                            .get(videoSize.size() / 2).height);
                }
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }
    /**
     * Rotates about the centre. Null input or alpha 0 returns the input unchanged. Otherwise
     * origin is recycled and must not be used again. Rotating 640x480 by 270 gives 480x640.
     */
    public static Bitmap rotateBitmap(Bitmap origin, int alpha) {
        if (origin == null || alpha == 0) {
            return origin;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(alpha, origin.getWidth() / 2, origin.getHeight() / 2);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        origin.recycle();
        return newBM;
    }
    public void releaseCarema() {
        if (mCamera != null) {
            // Callbacks are cleared before stop and release. Setting the field to null makes the
            // next initCarema open a new camera and makes repeated calls harmless.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            String path = String.valueOf(mContext.getExternalFilesDir(null) + "/facePhotos/");
            File fileDir = new File(path);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            long currentTimeMillis = System.currentTimeMillis();
            // The file name is the current time in milliseconds, so two captures in the same
            // millisecond write to the same file.
            File file = new File(path + currentTimeMillis + ".jpg");

            try (FileOutputStream out = new FileOutputStream(file)) {
                if (isScreenOriatationPortrait(mContext)) {
                    Bitmap bitmap = rotateBitmap(runInPreviewFrame(data, camera), 270);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    bitmap.recycle();
                } else {
                    Bitmap bitmap = rotateBitmap(runInPreviewFrame(data, camera), 0);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    bitmap.recycle();
                }
                Log.e("保存图成功onPreviewFrame");
                // The listener is told of success only when the file was written, and of failure
                // otherwise. In both cases the camera is released below.
                faceTakePhotoListener.takeCameraSuccess(path + currentTimeMillis + ".jpg");

            } catch (Exception e) {
                Log.e("保存图片失败onPreviewFrame");
                Log.e(e.getMessage());
                faceTakePhotoListener.onFailure();
            }
            releaseCarema();
        }
    };
    /**
     * Clears the one-shot callback so only one frame is handled. The NV21 preview frame, at
     * preview size, is encoded to JPEG at quality 100 and then decoded as RGB_565.
     */
    public Bitmap runInPreviewFrame(byte[] data, Camera camera) {
        camera.setOneShotPreviewCallback(null);
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;

        Camera.Size size = camera.getParameters().getPreviewSize(); //获取预览大小
        final int w = size.width;  //宽度
        final int h = size.height;
        final YuvImage image = new YuvImage(data, ImageFormat.NV21, w, h, null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, w, h), 100, os);
        byte[] tmp = os.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeByteArray(tmp, 0, tmp.length,options);
        return bmp;
    }
    private  Camera.PictureCallback mPicture = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            String path = String.valueOf(mContext.getExternalFilesDir(null) + "/facePhotos/");
            File fileDir = new File(path);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            long currentTimeMillis = System.currentTimeMillis();
            File file = new File(path + currentTimeMillis + ".jpg");

            try (FileOutputStream out = new FileOutputStream(file)) {
                if (isScreenOriatationPortrait(mContext)) {
                    // In portrait the camera JPEG is decoded, rotated 270 and re-encoded.
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);

                    Bitmap newBM = rotateBitmap(bitmap, 270);
                    newBM.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } else {
                    // In landscape the camera's JPEG bytes are written unchanged.
                    out.write(data);
                }
                Log.e("保存图成功onPictureTaken");
                faceTakePhotoListener.takeCameraSuccess(path + currentTimeMillis + ".jpg");

            } catch (Exception e) {
                Log.e("保存图片失败onPictureTaken");
                Log.e(e.getMessage());
                faceTakePhotoListener.onFailure();
            }
            releaseCarema();
        }
    };

    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    /**
     * Matches by substring of Build.MODEL. These models use preview-frame capture instead of
     * takePicture.
     */
    private boolean isSpecialType(){

        String model = Build.MODEL;
        Log.i("当前手机型号:" + model);
        if(model.contains("vivo") || model.contains("MI 6") || model.contains("MI 5") || model.contains("OPPO R9s")){
            return true;
        }else{
            return false;
        }
    }

}
