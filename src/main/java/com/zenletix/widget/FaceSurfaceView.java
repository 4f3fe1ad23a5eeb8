package com.zenletix.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

public class FaceSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	private static final String TAG = "Kintai";
	private Camera mCamera;
	/**
	 * The static holder is shared by all instances, so a later view overwrites it. The
	 * single-argument constructor never sets it or registers the callback.
	 */
	private static SurfaceHolder holder;
	public FaceSurfaceView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    Log.i(TAG, "new View ...");
	    holder = getHolder();
        holder.addCallback(this);
	}
    public FaceSurfaceView(Context context) {
        super(context);
    }
	/**
	 * 横竖屏切换后重设相机预览方向
	 *@param orientation
	 */
	public void setSurfaceViewRotation(int orientation){
		if(mCamera != null){
			if(orientation == Configuration.ORIENTATION_PORTRAIT){
				mCamera.setDisplayOrientation(getScreenRotation());
			}else{
				mCamera.setDisplayOrientation(getVerticalRotation());
			}
		}
		
	}
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.i(TAG, "surfaceCreated...");
        if(mCamera == null){
            try{
                // Uses the front camera directly. Open failure, usually a missing permission,
                // shows a toast and leaves mCamera null.
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT); // 打开摄像头
            }catch (Exception e) {
                Toast.makeText(getContext(), "请确保应用已获取相机权限，如已拒绝，请到设置里恢复！", Toast.LENGTH_LONG).show();
                return;
            }
            boolean isPortrait = isScreenOriatationPortrait(getContext());
            if(isPortrait){
                mCamera.setDisplayOrientation(getScreenRotation());// 设置方向
            }else{
                mCamera.setDisplayOrientation(getVerticalRotation());
            }
            Camera.Parameters parameters = mCamera.getParameters();
            // 预览尺寸始终按竖屏方式（宽高互换）匹配
            Camera.Size preSize = getCloselyPreSize(true, getWidth(), getHeight(), parameters.getSupportedPreviewSizes());
            parameters.setPreviewSize(preSize.width, preSize.height);
            mCamera.setParameters(parameters);
            try {
                // The preview only starts later, in surfaceChanged.
                mCamera.setPreviewDisplay(holder);
            }catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	    Log.i(TAG, "surfaceChanged...");
        try {
            // After a failed open, mCamera is null; the resulting exception is caught and only
            // printed.
            mCamera.startPreview();
        } catch (Exception e){
            e.printStackTrace();
        }
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	    Log.i(TAG, "surfaceDestroyed...");
	    if (mCamera != null) {
	        // The camera is released with the surface, so it reopens on the next surfaceCreated.
	        mCamera.release();
	        mCamera = null;
	    }
	}

    public void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }
	/**
	 * 通过对比得到与宽高比最接近的尺寸（如果有相同尺寸，优先选择）
	 * @param surfaceWidth  需要被进行对比的原宽
	 * @param surfaceHeight   需要被进行对比的原高
	 * @param preSizeList 需要对比的预览尺寸列表
	 * @return 得到与原宽高比例最接近的尺寸
	 */
    public static Camera.Size getCloselyPreSize(boolean isPortrait, int surfaceWidth, int
            surfaceHeight, List<Camera.Size> preSizeList) {

        int ReqTmpWidth;
        int ReqTmpHeight;
        // 当屏幕为垂直的时候需要把宽高值进行调换，保证宽大于高
        if (isPortrait) {
            ReqTmpWidth = surfaceHeight;
            ReqTmpHeight = surfaceWidth;
        } else {
            ReqTmpWidth = surfaceWidth;
            ReqTmpHeight = surfaceHeight;
        }
        //先查找preview中是否存在与surfaceview相同宽高的尺寸
        for(Camera.Size size : preSizeList) {
            if((size.width == ReqTmpWidth) && (size.height == ReqTmpHeight)) {
                return size;
            }
        }
        // 得到与传入的宽高比最接近的size
        float reqRatio = ((float) ReqTmpWidth) / ReqTmpHeight;
        float curRatio, deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        Camera.Size retSize = null;
        for (Camera.Size size : preSizeList) {
            curRatio = ((float) size.width) / size.height;
            deltaRatio = Math.abs(reqRatio - curRatio);
            if(deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                retSize = size;
            }
        }
        return retSize;
    }
    /**
     * 当前屏幕是否为竖屏
     *
     * @param context 传过来的上下文
     * @return
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
    public int getScreenRotation(){
        String mtype = android.os.Build.MODEL;
        // Every model, including "MI 5", gets 90.
        int rotation = 90;
        switch(mtype){
            case "MI 5":
                rotation = 90;
                break;
        }
        return rotation;
    }
    public int getVerticalRotation(){
        String mtype = android.os.Build.MODEL;
        // Returns 0 for every model except "MI 5", which gets 180.
        int rotation = 0;
        switch(mtype){
            case "MI 5":
                rotation = 180;
                break;
        }
        return rotation;
    }
}
