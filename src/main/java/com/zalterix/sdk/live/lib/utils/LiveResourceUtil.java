/*
 * Reads strings by resource id from the context that LiveLibManager holds, so callers need no
 * Context of their own.
 */
package com.zalterix.sdk.live.lib.utils;

import com.zalterix.sdk.live.lib.LiveLibManager;

/**
 * Resources of the live module, read through the context that LiveLibManager.init keeps.
 */
public class LiveResourceUtil {

    public static String getString(int resId) {
        return LiveLibManager.getContext().getString(resId);
    }
}
