/*
 * One AMapLocationClient calls back into this object. startSingleLocate sets a once-only request
 * that includes the address and starts it, and onLocationChanged turns a good result into a
 * PositionEntity for the listener. The listener must be set before a result arrives, because a
 * result seen with no listener is dropped. onDestroy stops and releases the client and clears the
 * listener.
 */
package com.zalterix.sdk.gdmap.task;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalterix.sdk.gdmap.listener.OnLocationGetListener;
import com.zalterix.sdk.gdmap.model.PositionEntity;

/**
 * One fix of the device's place (AMap location): each startSingleLocate asks for one, which comes
 * to the listener's onLocationGet with its address and city. A failed fix is dropped.
 */
public class LocationTask implements AMapLocationListener {

    private final AMapLocationClient locationClient;
    private OnLocationGetListener onLocationGetListener;

    public LocationTask(Context context) {
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(this);
    }

    public void setOnLocationGetListener(OnLocationGetListener listener) {
        onLocationGetListener = listener;
    }

    /** Asks for one fix, with its address. */
    public void startSingleLocate() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once-location makes the client stop after its first result, so each start gives at most
        // one callback. setNeedAddress fills the address and city used below.
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // In AMap results an error code of 0 means success. Any other code, a null result or a
        // missing listener ends here, and nothing is sent on.
        if (location == null || location.getErrorCode() != 0 || onLocationGetListener == null) {
            return;
        }
        onLocationGetListener.onLocationGet(new PositionEntity(location.getLatitude(), location.getLongitude(),
                location.getAddress(), location.getCity()));
    }

    public void onDestroy() {
        locationClient.stopLocation();
        locationClient.onDestroy();
        // The listener is cleared, so a result that arrives after destroy is dropped by the check
        // in onLocationChanged.
        onLocationGetListener = null;
    }
}
