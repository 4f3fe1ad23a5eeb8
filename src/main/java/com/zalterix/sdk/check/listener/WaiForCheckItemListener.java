package com.zalterix.sdk.check.listener;

import android.location.Location;

import com.zalterix.sdk.check.model.ShopInfo;

public interface WaiForCheckItemListener {
    void onCheck(ShopInfo info);

    void onLocation(Location location);

    /**
     * Passes a Location together with an address string in one call.
     */
    void onLocationAddress(Location location, String address);

}
