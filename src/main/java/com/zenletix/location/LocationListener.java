package com.zenletix.location;

/**
 * Receives a fix together with the map key the request was started with.
 */
public interface LocationListener {
    void locationChanged(com.tencent.map.geolocation.TencentLocation location, String key);
}
