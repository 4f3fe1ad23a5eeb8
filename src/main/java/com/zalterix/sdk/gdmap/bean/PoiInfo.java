/*
 * A Serializable place record: a title, an address, a separate endpoint address, and a latitude
 * and longitude, stored with no checks and no link between the two addresses.
 */
package com.zalterix.sdk.gdmap.bean;

import java.io.Serializable;

/**
 * A place picked on the map: its name, address and position.
 */
public class PoiInfo implements Serializable {

    private String title;
    private String address;
    private String endpointAddress;
    /**
     * Coordinates read 0.0 until set, which is a real position, so an unset place cannot be told
     * apart by its coordinates.
     */
    private double latitude;
    private double longitude;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    /** The address as the caller shows it (may be set by the caller). */
    public String getEndpointAddress() { return endpointAddress; }
    public void setEndpointAddress(String endpointAddress) { this.endpointAddress = endpointAddress; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
}
