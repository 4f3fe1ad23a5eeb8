package com.zalterix.sdk.gdmap.listener;

import android.location.Location;

import com.amap.api.services.core.PoiItem;

/**
 * Callback carrying both the location and the chosen PoiItem.
 */
public interface OnSelectedPoiListener {
    public void selectedPoiCallback(Location location, PoiItem item);
}
