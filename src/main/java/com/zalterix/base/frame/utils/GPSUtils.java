package com.zalterix.base.frame.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Process-wide singleton that keeps the Context from the first getInstance call for its whole
 * lifetime.
 */
public class GPSUtils {
    //单例
    private static GPSUtils instance = null;
    private LocationManager locationManager;
    private Context mContext;
    private OnLocationResultListener mOnLocationListener;

    private GPSUtils(Context context) {
        mContext = context;
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static GPSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GPSUtils(context);
        }
        return instance;
    }

    public double[] getLngAndLat() {
        return getLngAndLat(null);
    }
    public LocationListener locationListener = new LocationListener() {
        @Override

        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数

        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override

        // Provider被enable时触发此函数，比如GPS被打开

        public void onProviderEnabled(String provider) {

        }

        @Override

        // Provider被disable时触发此函数，比如GPS被关闭

        public void onProviderDisabled(String provider) {

        }

        @Override

        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发

        public void onLocationChanged(Location location) {

            // Only position fixes are forwarded; status and provider changes are ignored.
            if (mOnLocationListener != null) {

                mOnLocationListener.OnLocationChange(location);

            }

        }

    };

    /**
     * 返回 {纬度, 经度}; GPS不可用或无结果时改用网络定位
     */
    @SuppressLint("MissingPermission")
    public double[] getLngAndLat(LocationListener listener) {
        // Index 0 holds latitude and index 1 holds longitude. Both stay 0.0 when no last-known fix
        // exists.
        double[] gps = new double[2];
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // The GPS branch never registers the listener. Only a missing GPS fix falls through to the
        // network path, which does.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                //不为空,记录经纬度
                gps[0] = location.getLatitude();
                gps[1] = location.getLongitude();
            } else {
                return getLngAndLatWithNetwork(listener);
            }
        } else {
            if (listener != null) {
                // Updates come every 1000 ms with no minimum distance. The caller owns this
                // listener, since removeListener only removes locationListener.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, listener);
            }
            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                //不为空,记录经纬度
                gps[0] = location.getLatitude();
                gps[1] = location.getLongitude();
            }
        }
        return gps;
    }

    public void removeListener() {
        // This field is only filled here, because the getLngAndLat methods use their own local
        // manager.
        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        locationManager.removeUpdates(locationListener);
    }

    @SuppressLint("MissingPermission")
    public double[] getLngAndLatWithNetwork(LocationListener listener) {
        double[] gps = new double[2];
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (listener != null) {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, listener);
        }
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            //不为空,记录经纬度
            gps[0] = location.getLatitude();
            gps[1] = location.getLongitude();
        }
        return gps;
    }
    public interface OnLocationResultListener {
        public abstract void OnLocationChange(Location location);

        public abstract void onLocationResult(Location location);
    }
}
