/*
 * Merges two string maps into a fresh map without touching either argument.
 */
package com.zalterix.sdk.check.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Small helpers of the check screens.
 */
public class Utils {

    /** One map of both: the second's entries win where a key is in both. Null maps count as empty. */
    public static Map<String, String> mergeMaps(Map<String, String> first, Map<String, String> second) {
        // A new HashMap each time, so neither argument is modified and the caller owns the result.
        Map<String, String> merged = new HashMap<>();
        if (first != null) {
            merged.putAll(first);
        }
        if (second != null) {
            merged.putAll(second);
        }
        return merged;
    }
}
