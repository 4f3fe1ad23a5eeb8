package com.zalterix.library.common.utils;

import com.zalterix.base.utils.Utils;

/**
 * The address helpers under the name the older sign-in screen uses: the same as the base module's
 * {@link Utils} (URLUtils.URLParseParam3 is Utils.URLParseParam3).
 */
public class URLUtils extends Utils {
}
