/*
 * Answers whether the device is connected by passing the context straight to NetUtils; instances
 * keep no state of their own.
 */
package com.zenletix.common.utils;

import android.content.Context;

import com.zalterix.http.NetUtils;

/** The network state, for the face-code screens. */
public class NetWorkUtils {

    /** Whether the device has a connected network. */
    public boolean isNetworkConnected(Context context) {
        return NetUtils.isNetworkConnected(context);
    }
}
