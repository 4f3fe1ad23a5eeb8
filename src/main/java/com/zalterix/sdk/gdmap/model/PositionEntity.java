package com.zalterix.sdk.gdmap.model;

/**
 * Public-field holder. The no-argument constructor leaves the coordinates at 0.0 and the strings
 * null.
 */
public class PositionEntity {
    public double latitue;
    public double longitude;
    public String address;
    public String city;

    public PositionEntity(){

    }
    public PositionEntity(double latitue, double longitude, String address, String city){
        this.latitue = latitue;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
    }
}
