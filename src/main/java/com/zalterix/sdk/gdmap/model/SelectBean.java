/*
 * This is a plain serializable holder, so it can travel as an Intent extra. GdmapAdminActivity
 * reads it back with getSerializableExtra and builds both a PoiItem and a Location from it.
 */
package com.zalterix.sdk.gdmap.model;

import java.io.Serializable;

/**
 * A place found by the map search: its name, address and position. SelectActivity hands the
 * chosen one back in the "item" extra.
 */
public class SelectBean implements Serializable {

    private String name;
    private String address;
    /**
     * Latitude and longitude are used unchanged for both the PoiItem point and the Location.
     */
    private double latitude;
    private double longitude;

    public SelectBean(String name, String address, double latitude, double longitude) {
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
