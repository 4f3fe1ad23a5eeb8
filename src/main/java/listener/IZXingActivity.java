package listener;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;

import com.google.zxing.Result;

import zxing.camera.CameraManager;

/**
 * 此类已停用
 */
@Deprecated
public interface IZXingActivity {
    /**
     * Deprecated. An implementer supplies the crop area, camera and handler, and receives decode
     * results.
     */
    public Rect getCropRect();//获取扫描矩形
    public CameraManager getCameraManager();//获取相机操作类
    public Handler getHandler();//获取handler
    public void handleDecode(Result rawResult);//扫描回调接口
    public Activity getActivity();//获取activty，判断页面时候销毁了
}
