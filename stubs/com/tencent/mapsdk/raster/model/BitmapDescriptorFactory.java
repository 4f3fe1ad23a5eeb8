// Stand-in for the Tencent raster map SDK's BitmapDescriptorFactory (the SDK is not served by Maven
// Central).
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
