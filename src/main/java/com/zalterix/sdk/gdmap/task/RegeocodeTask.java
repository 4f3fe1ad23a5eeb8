/*
 * search stores the queried point and starts an asynchronous reverse-geocode query.
 * onRegeocodeSearched then sends the listener a PositionEntity made from that stored point, the
 * formatted address and the city, followed by the nearby points of interest. The stored
 * coordinates are shared between these two calls, so one search should be in flight at a time.
 * Otherwise an earlier answer is reported with a later point. Forward geocode results are ignored.
 */
package com.zalterix.sdk.gdmap.task;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.zalterix.sdk.gdmap.listener.OnLocationGetListener;
import com.zalterix.sdk.gdmap.model.PositionEntity;

/**
 * The address of a place and the points of interest around it (AMap reverse geocoding): the
 * address comes to the listener's onRegecodeGet, the points to onRegecodeCallback. A failed search
 * is dropped.
 */
public class RegeocodeTask implements GeocodeSearch.OnGeocodeSearchListener {

    private final GeocodeSearch geocodeSearch;
    private OnLocationGetListener onLocationGetListener;
    /**
     * This is the point of the last search. The answer reports these coordinates, not coordinates
     * taken from the geocoder's result.
     */
    private double latitude;
    private double longitude;

    public RegeocodeTask(Context context) {
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    public void setOnLocationGetListener(OnLocationGetListener listener) {
        onLocationGetListener = listener;
    }

    /** @param distance the search radius, in metres */
    public void search(double latitude, double longitude, float distance) {
        this.latitude = latitude;
        this.longitude = longitude;
        // distance is the radius around the point to search for points of interest.
        // GeocodeSearch.AMAP declares the point to be in AMap's coordinate system.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), distance, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any code other than CODE_AMAP_SUCCESS, a missing result or address, or no listener drops
        // the answer. The caller then gets no callback at all, not even a failure.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null
                || onLocationGetListener == null) {
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        onLocationGetListener.onRegecodeGet(new PositionEntity(latitude, longitude, address.getFormatAddress(), address.getCity()));
        // The points are sent after onRegecodeGet, so a listener already has the address when the
        // points arrive.
        onLocationGetListener.onRegecodeCallback(address.getPois());
    }

    /**
     * Left empty because only reverse queries are made.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }
}
