package com.zenletix.ui.facecodeContrast;

import android.annotation.SuppressLint;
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

import com.zenletix.R;
import com.zenletix.module.facecode.contrast.event.FaceCodeClose;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zalterix.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 实时获取当前画面，在需要的时候拍照
 */

@NBSInstrumented
public class InitTimetoTakePic{
    /**
     * Message 1 reopens the camera. Message 2 autofocuses and then captures. start posts 1, and
     * initCarema posts 2.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {

	public void handleMessage(Message msg) {
	    switch (msg.what) {
	    case 1:
		releaseCarema();
		initCarema();
		break;
	    case 2:
		if (mCamera != null) {
		    try {
			// Capture proceeds whatever focus result b reports.
			mCamera.autoFocus(new Camera.AutoFocusCallback() {
			    @Override
			    public void onAutoFocus(boolean b, Camera camera) {
				Log.i("自动聚焦" + b);

				if (checkCameraHardware(mContext)) {
				    String mtype = Build.MODEL; // 手机具体型号
				    Log.i("当前手机型号:" + mtype);
				    // Listed models grab a single preview frame. Others wait 500 ms, then try
				    // takePicture, falling back to a preview frame.
				    if (isSpecialType()) {// 特殊手机型号
					try {
					    mCamera.setOneShotPreviewCallback(mPreviewCallback);
					} catch (Exception e) {
					    e.printStackTrace();
					    Toast.makeText(mContext,
						    mContext.getResources().getString(R.string.face_msg_camera_failed),
						    Toast.LENGTH_LONG).show();
					    EventBus.getDefault().post(new FaceCodeClose());
					}

				    } else { // 其他手机
					try {
					    // 500毫秒后执行拍照
					    new Handler().postDelayed(
						    runnable,
						    500);
					} catch (Exception e) {
					    e.printStackTrace();
					    releaseCarema();
					    initCarema();
					}

				    }
				} else {
				    Toast.makeText(mContext, mContext.getResources().getString(R.string.face_msg_camera_failed),
					    Toast.LENGTH_LONG).show();
				}
			    }
			});
		    } catch (Exception e) {
			e.printStackTrace();
		    }
		}
		break;
	    }
	};
    };

    /**
     * 拍照，失败时改用预览帧保存图片
     */
    private Runnable runnable = new Runnable() {
	@Override
	public void run() {
	    try {
		mCamera.takePicture(null, null, mPicture);
	    } catch (Exception e) {
		try {
		    mCamera.setOneShotPreviewCallback(mPreviewCallback);
		} catch (Exception e1) {
		    e1.printStackTrace();
		    Toast.makeText(mContext,
			    mContext.getResources().getString(R.string.face_msg_camera_failed),
			    Toast.LENGTH_LONG).show();
		    EventBus.getDefault().post(new FaceCodeClose());
		}
	    }
	}
    };

    /**
     * Each getInstance call binds the shared instance to the given Activity, so later calls with
     * another Activity replace the stored one.
     */
    private static InitTimetoTakePic mInstance;// 单例
    Activity mContext;
    static FrameLayout mSurfaceViewFrame;// 当前页面视图布局

    /**
     * Camera and preview are static, so they are shared by every use of the class.
     */
    private static Camera mCamera;// 相机
    private static CameraPreview mPreview;// 当前画面
    private FaceTakePhotoListener faceTakePhotoListener;

    /**
     * 构造函数，初始化参数
     * @param context
     *            上下文
     */
    private InitTimetoTakePic(Activity context) {
	this.mContext = context;
    }

    /**
     * 单例生成实例
     * @param context
     * @return 实例
     */
    public synchronized static InitTimetoTakePic getInstance(Activity context) {
	if (mInstance == null) {
	    mInstance = new InitTimetoTakePic(context);
	}
	mInstance.mContext = context;
	return mInstance;
    }

    /**
     * 传入视图设置
     * @param surfaceViewFrame
     *            视图布局
     */
    public void initView(FrameLayout surfaceViewFrame, FaceTakePhotoListener faceTakePhotoListener) {
	// Must be called before start, because initCarema puts the preview into this frame.
	this.mSurfaceViewFrame = surfaceViewFrame;
	this.faceTakePhotoListener = faceTakePhotoListener;
    }

    /**
     * 控制图像数据
     * @param data
     *            图像数据
     * @param camera
     *            如果需要长期预览，重写
     * @return
     */
    public Bitmap runInPreviewFrame(byte[] data, Camera camera) {

	// Clears the one-shot callback so no further frames are delivered here.
	camera.setOneShotPreviewCallback(null);

	Camera.Size previewSize = camera
		.getParameters().getPreviewSize();

	BitmapFactory.Options newOpts = new BitmapFactory.Options();

	newOpts.inJustDecodeBounds = true;

	// Treats the frame as NV21 at the current preview size and re-encodes the full frame as JPEG
	// at quality 100.
	YuvImage yuvimage = new YuvImage(data, ImageFormat.NV21,
		previewSize.width, previewSize.height, null);

	ByteArrayOutputStream baos = new ByteArrayOutputStream();

	yuvimage.compressToJpeg(new Rect(0, 0, previewSize.width,
		previewSize.height), 100, baos);

	byte[] rawImage = baos.toByteArray();

	BitmapFactory.Options options = new BitmapFactory.Options();

	// RGB_565 uses 2 bytes per pixel instead of 4; a 640x480 frame takes about 600 KB.
	options.inPreferredConfig = Bitmap.Config.RGB_565;

	Bitmap bitmap =
		NBSBitmapFactoryInstrumentation.decodeByteArray(rawImage,0,rawImage.length,options);
	return bitmap;
    }

    /**
     * 开始拍照流程
     */
    public void start() {
	// Camera opening starts 50 ms later, on the handler.
	mHandler.sendEmptyMessageDelayed(1, 50);
    }

    /**
     * 初始化相机
     */
    private void initCarema() {
	// An existing camera is reused. Only a newly opened one gets a fresh preview view, which
	// replaces everything in the frame.
	if (mCamera == null) {
	    mCamera = getCameraInstance();
	    mPreview = new CameraPreview(mContext, mCamera);
	    mSurfaceViewFrame.removeAllViews();
	    mSurfaceViewFrame.addView(mPreview);
	}
	try {
	    mCamera.startPreview();
	} catch (Exception e1) {
	    // If startPreview throws, the camera is released and the capture is closed.
	    releaseCarema();
	    Toast.makeText(mContext, mContext.getResources().getString(R.string.face_msg_camera_failed),
		    Toast.LENGTH_LONG).show();
	    EventBus.getDefault().post(new FaceCodeClose());
	    return;
	}
	SurfaceTexture st = new SurfaceTexture(0);

	try {
	    mCamera.setPreviewTexture(st);
	} catch (IOException e) {
	    e.printStackTrace();
	}
	// After 100 ms, message 2 starts focus and capture.
	mHandler.sendEmptyMessageDelayed(2, 100);
    }

    /**
     * 检查硬件是否支持相机
     */
    private boolean checkCameraHardware(Context context) {
	if (context.getPackageManager().hasSystemFeature(
		PackageManager.FEATURE_CAMERA)) {
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * 打开相机
     * @return 相机实例
     */
    public static Camera getCameraInstance() {
	Camera c = null;
	try {
	    /*
	     * 打开前置摄像头
	     */
	    c = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT); // attempt
							    // to get
							    // a Camera
							    // instance
	    c.setDisplayOrientation(90);
	    Camera.Parameters mParameters = c.getParameters();
	    List<Camera.Size> ms = mParameters.getSupportedPictureSizes();
	    // Picks the sixth supported size, so at least six entries are needed. Otherwise the
	    // exception is caught and the opened camera is returned without these parameters applied.
	    mParameters.setPictureSize(ms.get(5).width, ms.get(5).height);
	    c.setParameters(mParameters);
	} catch (Exception e) {
	    // Camera is not available (in use or does not exist)
	    Log.e("打开Camera失败");
	}
	// Null only if Camera.open failed.
	return c; // returns null if camera is unavailable
    }

    /**
     * Rotates about the bitmap centre. A nonzero rotation recycles the input, so callers must use
     * only the returned bitmap. Zero or null returns the input unchanged.
     */
    public static Bitmap rotateBitmap(Bitmap bitMap, int rotate1) {
	Matrix matrix = new Matrix();

	Bitmap resultBmp;
	if (rotate1 != 0 && bitMap != null) {
	    matrix.setRotate(rotate1, bitMap.getWidth() / 2,
		    bitMap.getHeight() / 2);

	    resultBmp = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(),
		    bitMap.getHeight(), matrix, true);

	    if (bitMap != null) {
		bitMap.recycle();
	    }
	} else {
	    resultBmp = bitMap;
	}
	return resultBmp;
    }

    /** 通过预览帧保存图片 */
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
	// Writes the frame to facePhotos/<millis>.jpg. The camera is released whether or not saving
	// succeeds.
	public void onPreviewFrame(byte[] data, Camera camera) {
	    String path = String.valueOf(mContext.getExternalFilesDir(null)
		    + "/facePhotos/");
	    File dirF = new File(path);
	    if (!dirF.exists()) {
		dirF.mkdirs();
	    }
	    long nowCurrentTime = System.currentTimeMillis();

	    File pictureFile = new File(path + nowCurrentTime + ".jpg");
	    try {
		FileOutputStream fos = new FileOutputStream(pictureFile);

		// Portrait frames are rotated 270 degrees before encoding. Landscape frames are re-encoded
		// unrotated.
		if (isScreenOriatationPortrait(mContext)) {// 竖屏
		Bitmap bitmap = rotateBitmap(runInPreviewFrame(data, camera), 270);// 旋转270度

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			bitmap.recycle();
		    } else {
			Bitmap bitmap = rotateBitmap(runInPreviewFrame(data, camera), 0);// 旋转0度
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			bitmap.recycle();
		    }

		fos.close();
		Log.i("保存图成功");
		// 回调拍摄到的图片路径
		faceTakePhotoListener.takeCameraSuccess(path + nowCurrentTime + ".jpg");
	    } catch (Exception e) {
		Log.i("保存图片失败");
		e.printStackTrace();
		faceTakePhotoListener.onFailure();
	    }
	    // 释放资源
	    releaseCarema();
	}
    };

    /**
     * 拍摄回调
     */
    private Camera.PictureCallback mPicture = new Camera.PictureCallback() {
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {

	    String path = String.valueOf(mContext.getExternalFilesDir(null)
		    + "/facePhotos/");

	    File dirF = new File(path);
	    if (!dirF.exists()) {
		dirF.mkdirs();
	    }
	    long nowCurrentTime = System.currentTimeMillis();
	    File pictureFile = new File(path + nowCurrentTime + ".jpg");

	    try {
		FileOutputStream fos = new FileOutputStream(pictureFile);
		// In landscape, the camera's JPEG bytes are written as-is without decoding.
		if (isScreenOriatationPortrait(mContext)) {// 竖屏
		Bitmap bitmap = rotateBitmap(NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0,
			    data.length), 270);// 旋转270度

			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		    } else {
			fos.write(data);
		    }

		fos.close();
		Log.i("保存图成功");
		// 回调拍摄到的图片路径
		faceTakePhotoListener.takeCameraSuccess(path + nowCurrentTime + ".jpg");
	    } catch (Exception e) {
		Log.i("保存图片失败");
		e.printStackTrace();
		faceTakePhotoListener.onFailure();
	    }

	    // 释放资源
	    releaseCarema();
	}
    };

    /**
     * 释放Camera
     */
    public void releaseCarema() {
	// Clears the callback and stops the preview before release. Nulling mCamera lets initCarema
	// open a new one.
	if (mCamera != null) {
	    mCamera.setPreviewCallback(null);
	    mCamera.stopPreview();
	    mCamera.release();
	    mCamera = null;
	}
    }

    /**
     * 判断当前视图是否竖向
     * @param context
     *            上下文
     * @return 是否竖向
     */
    public static boolean isScreenOriatationPortrait(Context context) {
	return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 判断当前手机是个特殊手机
     * @return 是否
     */
    private boolean isSpecialType(){
	String mtype = Build.MODEL; // 手机具体型号
	Log.i("当前手机型号:" + mtype);
	// Substring match on the model name; any model containing one of these strings takes the
	// preview-frame path.
	if(mtype.contains("vivo")||mtype.contains("MI 6")||mtype.contains("MI 5")||mtype.contains("OPPO R9s")){
	    return true;
	}else {
	    return  false;
	}
    }
}
