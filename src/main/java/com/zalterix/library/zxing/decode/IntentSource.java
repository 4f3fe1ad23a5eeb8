package com.zalterix.library.zxing.decode;

/**
 * NONE is the value used when none of the other sources applies.
 */
public enum IntentSource {
    NATIVE_APP_INTENT, PRODUCT_SEARCH_LINK, ZXING_LINK, NONE
}
