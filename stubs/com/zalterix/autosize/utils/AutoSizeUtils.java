/*
 * Stand-in for the screen-adaptation library's AutoSizeUtils (com.zalterix.autosize, a renamed
 * AndroidAutoSize, not served by Maven Central): only the unit conversion its callers use.
 */
package com.zalterix.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public class AutoSizeUtils {

    /** Millimetres (the library's design unit) to pixels of this screen. */
    public static int mm2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
