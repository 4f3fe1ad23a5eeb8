package com.garriVex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.garriVex.R;
import io.bravitra.starfish.IMLibManager;

public class DisplayUtil {

    /**
     * These are read once at class load from IMLibManager's context, so that context must be set
     * before this class is first used. Values are in pixels.
     */
    public static final float MAX_W = IMLibManager.getContext().getResources().getDimension(R.dimen
            .chat_image_max_w);
    public static final float MAX_H = IMLibManager.getContext().getResources().getDimension(R.dimen
            .chat_image_max_h);
    public static final float MIN_W = IMLibManager.getContext().getResources().getDimension(R.dimen
            .chat_image_min_w);
    public static final float MIN_H = IMLibManager.getContext().getResources().getDimension(R.dimen
            .chat_image_min_h);

    private DisplayUtil() {
    }

    public static int dip2px(Context mContext, float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // The + 0.5 rounds to nearest for positive values: 10dp at density 2.75 gives 27.5 + 0.5,
        // which is 28.
        return (int) ((double) dpValue * scale + 0.5);
    }

    /**
     * Scales an image size into the default chat image bounds, keeping its aspect ratio.
     */
    public static int[] getImageViewWidthAndHeight(float width, float height) {
        return getImageViewWidthAndHeight(MAX_W, MAX_H, MIN_W, MIN_H, width, height);
    }

    /**
     * Shrinks the size to fit the max bounds or enlarges it to reach the min bounds,
     * keeping its aspect ratio; returns {width, height}.
     */
    public static int[] getImageViewWidthAndHeight(float maxW, float maxH, float minW, float minH, float width, float height) {
        int[] res = new int[2];
        // A ratio above 1 means that side exceeds its maximum bound.
        double wR = ((double) width / maxW);
        double hR = ((double) height / maxH);
        double max = Math.max(wR, hR);
        if (max > 1) {
            // The side with the larger ratio is clamped; the tolerance absorbs floating error. For
            // example, 400x300 with max 200x300 gives 200x150.
            if (max - wR < 0.00001) {
                res[0] = (int) maxW;
                res[1] = (int) (maxW * ((double) height / width));
            } else {
                res[1] = (int) maxH;
                res[0] = (int) (maxH * ((double) width / height));
            }
        } else {
            // Here the image fits the max bounds, so it is enlarged if it falls below a min bound.
            // For example, 50x100 with min 100x100 gives 100x200.
            wR = ((double) width / minW);
            hR = ((double) height / minH);
            double min = Math.min(wR, hR);
            if (min < 1) {
                if (wR - min < 0.00001) {
                    res[0] = (int) minW;
                    res[1] = (int) (minW * ((double) height / width));
                } else {
                    res[1] = (int) minH;
                    res[0] = (int) (minH * ((double) width / height));
                }
            } else {
                // Inside both bounds the size is kept, only truncated to int.
                res[0] = (int) width;
                res[1] = (int) height;
            }
        }
        return res;
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(dm);

        return dm.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(dm);

        return dm.heightPixels;
    }

    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Resources resources = activity.getResources();
        // The status bar height is looked up by name in the framework dimens. It returns 0 if the
        // name is not found or the activity is null.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static void hideStatusBar(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // Changing the flag on the attributes has no effect until setAttributes is called.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
    }

    public static void showStatusBar(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
    }
}
