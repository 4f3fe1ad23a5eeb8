// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocation (the SDK is
// not served by Maven Central): one location fix, as the chat's location screens read it.
package com.tencent.map.geolocation;

public interface TencentLocation {
    /** The error code of a good fix. */
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getName();

    String getAddress();

    String getCity();
}
