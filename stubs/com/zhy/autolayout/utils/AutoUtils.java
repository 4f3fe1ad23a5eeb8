// Stand-in for com.zhy:autolayout (AutoLayout), which no registry serves. Its AutoUtils scales sizes
// given in design pixels to the screen: the design size is the application's meta-data design_width
// and design_height (read once), the screen size that of the display metrics. autoSize scales a
// view's own fixed width and height (its layout params, not its children's); getPercentHeightSize
// scales one height. The Auto*Layout constructors make the application known here, so a height can
// be scaled before any view has been passed to autoSize.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {
    private static Context appContext;
    private static int designWidth;
    private static int designHeight;
    /** The width and height autoSize last gave each view, so that a view passed again is not shrunk again. */
    private static final Map<View, int[]> scaled = new WeakHashMap<>();

    /** Takes the application of the context, reading the design size from its meta-data the first time. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (designWidth > 0 && designHeight > 0) {
            return;
        }
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                designWidth = metaData.getInt("design_width");
                designHeight = metaData.getInt("design_height");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The design size stays unknown: sizes pass through as written.
        }
    }

    /**
     * Scales the view's fixed width and height from design pixels to the screen. Sizes that are
     * still the ones this method gave the view are left alone; a size the caller set since (a
     * recycled row given its design height again) is scaled.
     */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        init(view.getContext());
        // The library tags a view the first time and never scales it again, even after its size is
        // set anew. This stub compares against the sizes it last gave the view instead.
        int[] last = scaled.get(view);
        if (params.width > 0 && (last == null || params.width != last[0])) {
            params.width = scale(params.width, screen().widthPixels, designWidth);
        }
        if (params.height > 0 && (last == null || params.height != last[1])) {
            params.height = scale(params.height, screen().heightPixels, designHeight);
        }
        scaled.put(view, new int[]{params.width, params.height});
        view.setLayoutParams(params);
    }

    /** A height in design pixels, in pixels of this screen (as given while no application is known). */
    public static int getPercentHeightSize(int designHeight) {
        if (appContext == null) {
            return designHeight;
        }
        return scale(designHeight, screen().heightPixels, AutoUtils.designHeight);
    }

    private static DisplayMetrics screen() {
        return appContext.getResources().getDisplayMetrics();
    }

    /** size * screen / design, at least one pixel for a size above 0; as given without a design size. */
    private static int scale(int size, int screen, int design) {
        if (design <= 0) {
            return size;
        }
        int pixels = Math.round((float) size * screen / design);
        return size > 0 ? Math.max(1, pixels) : pixels;
    }
}
