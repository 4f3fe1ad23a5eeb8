// Stand-in for the unit conversions of the screen-size adaptation library (AndroidAutoSize, under
// com.zalterix.autosize), using the platform's own conversion.
package com.zalterix.autosize.utils;

import android.content.Context;
import android.util.TypedValue;

public final class AutoSizeUtils {

    private AutoSizeUtils() {
    }

    /** Millimetres to pixels, rounded. */
    public static int mm2px(Context context, float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
