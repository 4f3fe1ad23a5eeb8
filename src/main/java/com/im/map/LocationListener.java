/*
 * Wraps an AMap location client and forwards each fix to one ILocationListener. startLocation
 * builds and starts the client on first use, and onLocationChanged passes every reported fix along
 * twice: first as the raw AMapLocation, then either wrapped as a TencentLocation on success or as
 * an error code on failure. Delivery runs on the given looper's thread when one was passed, and
 * otherwise on the thread that invoked the callback. stopLocation destroys the client, so the next
 * start builds a new one.
 */
package com.im.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tencent.map.geolocation.TencentLocation;
import io.bravitra.starfish.common.log.Logger;

import java.lang.reflect.Method;

public class LocationListener implements AMapLocationListener {
    private static final String TAG = LocationListener.class.getSimpleName();
    private Context context;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private ILocationListener locationListener;
    private Handler callbackHandler;
    /**
     * True requests a single fix. startLocation(int) sets it to false and nothing sets it back, so
     * every client built after that locates continuously.
     */
    private boolean onceLocation = true;

    /**
     * The map screens implement the callback they use: LocationActivity takes the AMap fix, the
     * chat's location screens take it as a TencentLocation with an error code and reason.
     */
    public interface ILocationListener {
        default void onLocationChanged(AMapLocation amapLocation) {
        }

        default void onLocationChanged(TencentLocation location, int error, String reason) {
        }

        default void onStatusUpdate(String name, int status, String desc) {
        }

        default void onLocationRequestFail(int result) {
        }
    }

    public LocationListener(Context context, ILocationListener listener) {
        this.context = context;
        this.locationListener = listener;
    }

    /**
     * Callbacks are delivered on the looper's thread.
     */
    public LocationListener(Context context, ILocationListener listener, Looper looper) {
        this(context, listener);
        // A null looper leaves callbackHandler null, which makes onLocationChanged deliver
        // synchronously.
        this.callbackHandler = looper == null ? null : new Handler(looper);
    }

    /**
     * Keeps locating, one fix per interval (in seconds), until stopLocation.
     */
    public void startLocation(int intervalSeconds) {
        // Set before startLocation() so that a client built there is created in continuous mode.
        // If a client already exists, that call does nothing and the block below applies the
        // change.
        onceLocation = false;
        startLocation();
        if (null != mLocationOption) {
            setProperty(mLocationOption, "setOnceLocation", onceLocation);
            // Seconds are clamped to at least one and widened to long milliseconds: 0 or -3 gives
            // 1000 ms, and 5 gives 5000 ms.
            mLocationOption.setInterval(Math.max(1, intervalSeconds) * 1000L);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    public void startLocation() {
        // The client and its option are built only once; calling again while a client exists does
        // nothing.
        if (null == mLocationClient) {
            mLocationClient = new AMapLocationClient(context);
            mLocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            setProperty(mLocationOption, "setMockEnable", false);
            setProperty(mLocationOption, "setNeedAddress", true);
            setProperty(mLocationOption, "setWifiScan", true);
            setProperty(mLocationOption, "setLocationCacheEnable", false);
            setProperty(mLocationOption, "setOnceLocation", onceLocation);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // A static call, so it applies to the option class as a whole rather than to this one
            // option instance.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    /**
     * Invokes a public one-boolean setter by name through reflection. Any failure, such as a
     * setter the library lacks, is caught and printed, so the remaining options still get applied;
     * only success is logged.
     */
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
            // Clearing the reference is what lets startLocation build a fresh client and option
            // next time.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onLocationChanged(final AMapLocation amapLocation) {
        Logger.v(TAG, "onLocationChanged:" + amapLocation.toString());
        final ILocationListener listener = locationListener;
        if (null == listener) {
            return;
        }
        // Both calls for one fix run inside a single runnable, so the raw callback always comes
        // before the wrapped one or the failure code, even when posted. Error code 0 counts as
        // success, and the wrapped call then passes error 0 with an empty reason.
        Runnable deliver = () -> {
            listener.onLocationChanged(amapLocation);
            if (amapLocation.getErrorCode() == 0) {
                listener.onLocationChanged(new AMapTencentLocation(amapLocation), 0, "");
            } else {
                listener.onLocationRequestFail(amapLocation.getErrorCode());
            }
        };
        if (null != callbackHandler) {
            callbackHandler.post(deliver);
        } else {
            deliver.run();
        }
    }

    /**
     * An AMap fix seen through the TencentLocation interface.
     */
    private static class AMapTencentLocation implements TencentLocation {
        /**
         * Held by reference; each getter reads the AMap fix on demand, and getName returns its AOI
         * name.
         */
        private final AMapLocation location;

        AMapTencentLocation(AMapLocation location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public String getName() {
            return location.getAoiName();
        }

        @Override
        public String getAddress() {
            return location.getAddress();
        }

        @Override
        public String getCity() {
            return location.getCity();
        }
    }
}
