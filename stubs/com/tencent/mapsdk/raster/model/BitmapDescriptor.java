// Stand-in for the Tencent raster map SDK's BitmapDescriptor (the SDK is not served by Maven
// Central): the image of a marker, kept as a resource id.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
