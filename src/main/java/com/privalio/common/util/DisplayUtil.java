package com.privalio.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.privalio.R;

import io.bravitra.starfish.IMLibManager;

public class DisplayUtil
{

    /**
     * Read once when the class loads, so IMLibManager must already hold a context before
     * DisplayUtil is first touched.
     */
    public static final float MAX_W = IMLibManager.getContext().getResources().getDimension(R.dimen.chat_image_max_w);
    public static final float MAX_H = IMLibManager.getContext().getResources().getDimension(R.dimen.chat_image_max_h);
    public static final float MIN_W = IMLibManager.getContext().getResources().getDimension(R.dimen.chat_image_min_w);
    public static final float MIN_H = IMLibManager.getContext().getResources().getDimension(R.dimen.chat_image_min_h);

    private DisplayUtil()
    {

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before the int cast to round to the nearest pixel, e.g. 10 dp at density 1.5
        // gives 15.5, which becomes 15.
        return (int) ((double) dpValue * scale + 0.5);
    }

    public static int[] getImageViewWidthAndHeight(float orignalWidth, float originalHeight)
    {
        return getImageViewWidthAndHeight(MAX_W, MAX_H, MIN_W, MIN_H, orignalWidth, originalHeight);
    }

    /* 1：大于最大宽度
     * 2：等于最大宽度
     * 3：小于最大宽度，大于最小宽度
     * 4：等于最小宽度
     * 5：小于最小宽度
     ***/
    public static int[] getImageViewWidthAndHeight(float maxWidth, float maxHeight, float minWidth, float minHeight,
                                                   float orignalWidth, float originalHeight)
    {
        int[] imageParameter = new int[2];
        double widthToMInScale = (double) orignalWidth / maxWidth;
        double heightToMinScale = (double) originalHeight / maxHeight;
        double maxScale = Math.max(widthToMInScale, heightToMinScale);
        if (maxScale > 1) {
            // Float tolerance instead of ==; when both ratios tie, the width branch wins.
            if (maxScale - widthToMInScale < 0.00001) {
                imageParameter[0] = (int) maxWidth;
                imageParameter[1] = (int) ((double) originalHeight / orignalWidth * maxWidth);
            } else {
                imageParameter[1] = (int) maxHeight;
                imageParameter[0] = (int) ((double) orignalWidth / originalHeight * maxHeight);
            }
        } else {
            double widthToMaxScale = (double) orignalWidth / minWidth;
            double heightToMaxScale = (double) originalHeight / minHeight;
            double minScale = Math.min(widthToMaxScale, heightToMaxScale);
            if (minScale < 1) {
                // Same tolerance for the shrink case; the side furthest below the minimum is
                // brought up to it.
                if (widthToMaxScale - minScale < 0.00001) {
                    imageParameter[0] = (int) minWidth;
                    imageParameter[1] = (int) ((double) originalHeight / orignalWidth * minWidth);
                } else {
                    imageParameter[1] = (int) minHeight;
                    imageParameter[0] = (int) ((double) orignalWidth / originalHeight * minHeight);
                }
            } else {
                imageParameter[0] = (int) orignalWidth;
                imageParameter[1] = (int) originalHeight;
            }
        }


        return imageParameter;
    }

    public static int getScreenWidth(Activity context)
    {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    public static int getScreenHeight(Activity context)
    {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.heightPixels;
    }

    /** 隐藏状态栏 **/
    public static void hideStatusBar(Activity activity)
    {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Sets only the fullscreen bit and keeps the other window flags.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(params);
    }

    /** 显示状态栏 **/
    public static void showStatusBar(Activity activity)
    {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clears only the fullscreen bit.
        params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(params);
    }

}
