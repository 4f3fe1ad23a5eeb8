/*
 * A Serializable settings holder with no fields; LiveLibManager keeps a default instance until
 * setLiveUiConfig replaces it.
 */
package com.zalterix.sdk.live.lib;

import java.io.Serializable;

/**
 * UI settings a host hands to the live library with its options (LivePullOptions); kept by
 * LiveLibManager for the live screens.
 */
public class LiveUiConfig implements Serializable {
    private static final long serialVersionUID = 1L;
}
