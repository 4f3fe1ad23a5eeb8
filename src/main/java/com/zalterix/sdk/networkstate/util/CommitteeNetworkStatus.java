/*
 * The connection kinds, each with a short text value; NetWorkUtils.nowNetStatus picks one from the
 * active network.
 */
package com.zalterix.sdk.networkstate.util;

/**
 * The kind of connection the device has now.
 */
public enum CommitteeNetworkStatus {
    WIFI("wifi"),
    MOBILE("4g"),
    MOBILE_3G("3g"),
    MOBILE_2G("2g"),
    MOBILE_WAP("wap"),
    /**
     * NO_NETWORK means there is no active network at all; OUTAGE means an active network that is
     * not connected.
     */
    NO_NETWORK("none"),
    OUTAGE("outage");

    private final String value;

    CommitteeNetworkStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
