package com.zenletix.location;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.zalterix.http.HttpUtil;
import com.zalterix.log.AppManager;
import com.zalterix.log.Log;

/**
 * Singleton that takes one location fix, sets it as HTTP headers, then stops updates.
 */
public class TencentLocation implements TencentLocationListener {
    private static Context context;
    private static TencentLocation instance;
    private TencentLocationManager mLocationManager;
    private Handler mHandler;
    private HandlerThread mThread;
    private String tencentKey;
    private LocationListener locationListener;
    private boolean needHttp = true;


    /**
     * Lazy and unsynchronized, so the first call must come from a single thread.
     */
    public static TencentLocation getInstance() {
        if (instance == null) {
            instance = new TencentLocation();
        }
        return instance;
    }

    /**
     * Context is static, so this reports true for any instance once initData has run.
     */
    public boolean isInit() {
        return context != null;
    }

    public void initData(Context mContext, String tencentKey) {
        context = mContext;
        // Thread name gets a random digit from 0 to 9; each call starts a new thread.
        mThread = new HandlerThread("zenletix_" + ((int) (Math.random() * 10)));
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        this.mLocationManager = TencentLocationManager.getInstance(context);
        // Sets the coordinate type to 1 before any request is made.
        mLocationManager.setCoordinateType(1);
        this.tencentKey = tencentKey;
    }

    /**
     * Requires initData to have run first, since the handler and thread are dereferenced directly.
     */
    public void destroy() {
        stopLocation();
        mHandler.removeCallbacksAndMessages(null);
        mThread.getLooper().quit();
        mHandler = null;
    }

    public void stopLocation() {
        mLocationManager.removeUpdates(this);
    }

    /**
     * Starts a location request; initializes from the TencentMapSDK meta-data if not yet initialized.
     */
    public void startLocation(boolean needHttp) {
        // Lazy init reads the key from the TencentMapSDK manifest meta-data of the current
        // context.
        if (mHandler == null || mLocationManager == null) {
            Log.w("mHander为空");
            ApplicationInfo appInfo = null;
            try {
                appInfo = AppManager.getAppManager().getNowContext().getPackageManager()
                        .getApplicationInfo(
                                AppManager.getAppManager().getNowContext().getPackageName(),
                                PackageManager.GET_META_DATA);
            } catch (Exception e) {
                Log.e(e.getMessage(), true);
                e.printStackTrace();
            }
            // An empty key aborts the request; a missing metaData bundle would throw here.
            if (appInfo == null || "".equals(appInfo.metaData.getString("TencentMapSDK"))) {
                Log.e("腾讯地图初始化失败");
                return;
            }
            String msg = appInfo.metaData.getString("TencentMapSDK");
            initData(AppManager.getAppManager().getNowContext(), msg);
        }
        // Stored on the shared instance, so the latest call decides whether the listener is
        // notified.
        this.needHttp = needHttp;
        final TencentLocationRequest request = TencentLocationRequest.create();
        // A 1000 ms interval is requested, but the first result stops updates, so this yields one
        // fix.
        request.setInterval(1000);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //请求定位
                if (mLocationManager != null && mThread != null && mThread.getLooper() != null) {
                    // Updates are delivered on the handler thread's looper, not the main thread.
                    mLocationManager.requestLocationUpdates(request,
                            instance, mThread.getLooper());
                }
            }
        });
    }

    @Override
    public void onLocationChanged(com.tencent.map.geolocation.TencentLocation location, int error, String reason) {
        // Error 0 means success; every outcome, success or failure, removes the updates.
        if (error == 0) {
            // Coordinates go into global HTTP headers even when the listener is skipped.
            HttpUtil.setHeader("Longitude", String.valueOf(location.getLongitude()));
            HttpUtil.setHeader("Latitude", String.valueOf(location.getLatitude()));
            if (needHttp && locationListener != null)
                locationListener.locationChanged(location, tencentKey);
            stopLocation();
        } else {
            // Codes other than 1, 2 and 4 are logged as unknown.
            String res = "未知";
            switch (error) {
                case 1:
                    res = "网络错误";
                    break;
                case 2:
                    res = "返回json错误";
                    break;
                case 4:
                    res = "坐标系统错误";
                    break;
            }
            Log.w("定位失败: " + res);
            stopLocation();
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }
}
