package com.zenletix.module.container.bean;

import java.io.Serializable;

public class MapLocation implements Serializable {
    /**
     * Gson serializes these fields, so the JSON keys are latitude and longitude.
     */
    private double latitude;
    private double longitude;

    public double getLatitue() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitue(double latitue) {
        this.latitude = latitue;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
