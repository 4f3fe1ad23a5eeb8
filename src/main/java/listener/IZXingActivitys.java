package listener;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.Result;

import view.ScanBoxView;

/**
 * Also a SurfaceHolder.Callback, so implementers must handle surface created, changed and
 * destroyed events.
 */
public interface IZXingActivitys extends SurfaceHolder.Callback{
    Activity getIZActivity();//获取activty，判断页面时候销毁了
    SurfaceView getSurfaceView();//获取surfaceView
    ScanBoxView getScanBoxView();//获取扫描框
    void handleDecode(Result rawResult);//扫描回调接口
}
