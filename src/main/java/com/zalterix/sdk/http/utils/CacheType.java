package com.zalterix.sdk.http.utils;

/**
 * Where a GET takes its answer from.
 */
public enum CacheType {
    /** Always the network. */
    ONLY_NETWORK,
    /** The cached answer if there is one, else the network. */
    CACHED_ELSE_NETWORK,
    /** The network, and the cached answer when the network fails. */
    NETWORK_FAIL_ELSE_CACHED,
    /** Only the cache. */
    ONLY_CACHED
}
