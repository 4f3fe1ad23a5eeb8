package com.zalterix.sdk.ui.classify;

import java.util.Collection;

/**
 * Checks of the classification lists.
 */
public final class ClassifyUtils {

    private ClassifyUtils() {
    }

    /** A list with at least one element. */
    public static boolean isValid(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
