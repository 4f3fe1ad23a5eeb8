/*
 * Stand-in for the screen-adaptation library's AutoSizeUtils (com.zalterix.autosize, a renamed
 * AndroidAutoSize, not served by Maven Central): only the unit conversion its callers use.
 */
package com.zalterix.autosize.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;

public class AutoSizeUtils {

    /**
     * Millimetres (the library's design unit) to pixels of this screen. The app sets the library
     * to millimetres at its start (InitService), which makes the screen's width the design width
     * (the application's meta-data design_width) in millimetres; without one, real millimetres.
     */
    public static int mm2px(Context context, float value) {
        int designWidth = 0;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            designWidth = metaData == null ? 0 : metaData.getInt("design_width");
        } catch (PackageManager.NameNotFoundException e) {
            // no design width: real millimetres
        }
        // The library's mm2px only applies TypedValue to display metrics it has already changed
        // for the design size. This stub works out the design-width ratio itself.
        if (designWidth > 0) {
            return (int) (value * context.getResources().getDisplayMetrics().widthPixels / designWidth + 0.5f);
        }
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, value,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
