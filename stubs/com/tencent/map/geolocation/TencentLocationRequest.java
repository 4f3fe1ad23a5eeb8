// Stand-in for the Tencent location SDK's com.tencent.map.geolocation.TencentLocationRequest (the
// SDK is not served by Maven Central): the interval of a location request.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private long interval;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
