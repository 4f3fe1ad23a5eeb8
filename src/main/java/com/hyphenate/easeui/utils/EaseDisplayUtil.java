package com.hyphenate.easeui.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.elteVia.IMLibManager;

public class EaseDisplayUtil {
    private EaseDisplayUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 7dp at density
        // 1.5 is 10.5, giving 11.
        return (int) ((double) dpValue * scale + 0.5);
    }

	public static float MIN_W = -1;
	public static float MIN_H = -1;
	public static float MAX_W = -1;
	public static float MAX_H = -1;

	public static int[] getImageViewWidthAndHeight(float w, float h) {
		// Sizes are fixed on the first call. If no context exists then, the 240 px fallback stays
		// for good.
		if (MIN_W < 0) {
			MIN_W = 120L * 2;
			MAX_W = 120L * 2;
			if (IMLibManager.getContext() != null) {
				MIN_W = dip2px(IMLibManager.getContext(), 120L);
				MAX_W = dip2px(IMLibManager.getContext(), 120L);
			}
		}
		int width;
		int height;
		// MIN_W equals MAX_W, so the width always comes out as that one value.
		if (w < MIN_W) {
			width = (int) MIN_W;
		} else if (w > MIN_W && w < MAX_W) {
			width = (int) w;
		} else {
			width = (int) MAX_W;
		}

        // Keeps the source aspect ratio: 600x400 at width 240 gives 160. A non-positive w gives a
        // square, which avoids dividing by zero.
        if (w > 0) {
            height = (int) (width * h / w);
        } else {
            height = (int) MIN_W;
        }

		return new int[]{width, height};
	}

	/**
	 * The result always has the max box's aspect ratio, not the image's. With box 200x100 and
	 * image 50x80, the width ratio of 4 wins, giving 50x25. If the image covers the box, the min
	 * sizes apply only when the box is below them; otherwise the box is returned.
	 */
	public static int[] getImageViewWidthAndHeight(float w, float h, float minWidth, float minHeight, float maxWidth, float maxHeight) {
		int[] size = new int[2];
		int width;
		int height;


		double ratioMax = Math.max((double) maxWidth / w, (double) maxHeight / h);
		if (ratioMax > 1) {
			if (ratioMax - (double) maxWidth / w < 0.00001) {
				width = (int) w;
				height = (int) ((double) maxHeight / maxWidth * w);
			} else {
				height = (int) h;
				width = (int) ((double) maxWidth / maxHeight * h);
			}
			size[0] = width;
			size[1] = height;

		} else {
			double ratioMin = Math.min((double) maxWidth / minWidth, (double) maxHeight / minHeight);
			if (ratioMin < 1) {
				if (ratioMin - (double) maxWidth / minWidth < 0.00001) {
					width = (int) minWidth;
					height = (int) ((double) maxHeight / maxWidth * minWidth);
				} else {
					height = (int) minHeight;
					width = (int) ((double) maxWidth / maxHeight * minHeight);
				}

				size[0] = width;
				size[1] = height;
			} else {
				size[0] = (int) maxWidth;
				size[1] = (int) maxHeight;
			}
		}

		return size;
	}

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels; // 屏幕宽度像素
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels; // 屏幕高度像素
    }

    public static void hideStatusBar(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(attrs);
    }

    public static void showStatusBar(Activity activity) {
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
    }
}
