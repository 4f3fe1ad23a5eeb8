package com.im.map;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import io.bravitra.starfish.common.log.Logger;

import java.lang.reflect.Method;

public class LocationListener implements AMapLocationListener {
    private static final String TAG = LocationListener.class.getSimpleName();
    private Context context;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private ILocationListener locationListener;

    public interface ILocationListener {
        void onLocationChanged(AMapLocation amapLocation);
    }

    public LocationListener(Context context, ILocationListener listener) {
        this.context = context;
        this.locationListener = listener;
    }

    public void startLocation() {
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(context);
            mLocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            setProperty(mLocationOption, "setMockEnable", false);
            setProperty(mLocationOption, "setNeedAddress", true);
            setProperty(mLocationOption, "setWifiScan", true);
            setProperty(mLocationOption, "setLocationCacheEnable", false);
            setProperty(mLocationOption, "setOnceLocation", true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    private void setProperty(AMapLocationClientOption option, String methodName, boolean value) {
        try {
            Method method = AMapLocationClientOption.class.getMethod(methodName, boolean.class);
            method.invoke(option, value);
            Logger.v(TAG, "method:" + methodName + ", invoke success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopLocation() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Logger.v(TAG, "onLocationChanged:" + amapLocation.toString());
        if (null != locationListener) {
            locationListener.onLocationChanged(amapLocation);
        }
    }
}
