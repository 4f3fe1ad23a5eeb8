package com.zalterix.sdk.rankinglist.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilsCommon {

    /**
     * Returns true as soon as one char falls outside the allowed ranges. Characters above U+FFFF
     * arrive as surrogate chars (0xD800 to 0xDFFF), which are outside, so they count.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * A char never exceeds 0xFFFF, so the last range cannot match here.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    /**
     * Rounds half-up for non-negative values. For example, 45px at density 3.0 gives 15.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((double) pxValue / scale + 0.5);
    }


    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Invalid JSON gives "". A missing key also gives "", because optString defaults to it.
     */
    public static String getJsonValue(String jsonStr, String keyStr) {
        String temp = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            temp = jsonObject.optString(keyStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return temp;
    }

    public static String getProtoPrm(String jsonstr, String key) {
        String value = "";
        try {
            JSONObject json = new JSONObject(jsonstr);
            // Any exception while parsing yields "".
            value = json.optString(key, "");
        } catch (Exception e) {

        }
        return value;
    }

    /**
     * 设置沉浸式状态栏
     *
     * @param activity
     * @param color
     * @param isFitsSystem 设置整个导航栏的Fragment布局是否无效
     */
    public static void setStatueColor(Activity activity, int color, boolean isFitsSystem) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19. Below that, nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //状态栏颜色
            View statusView = createStatusView(activity, color);
            //创建状态栏的管理实例
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            //添加statusView到布局中
            decorView.addView(statusView);
            //设置整个导航栏的Fragment布局是否无效
            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            // fitsSystemWindows pads the content below the status bar. clipToPadding keeps drawing
            // out of that padding.
            if (isFitsSystem) {
                rootView.setFitsSystemWindows(true);
                rootView.setClipToPadding(true);
            }
        }
    }

    /**
     * 生成一个和状态栏大小相同的矩形条
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     * @return 状态栏矩形条
     */
    private static View createStatusView(Activity activity, int color) {
        // The height is looked up by name from the framework. If the id is 0,
        // getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = activity.getResources().getDimensionPixelSize(resourceId);
        View statusView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height);
        statusView.setLayoutParams(params);
        statusView.setBackgroundColor(color);
        return statusView;
    }

    public static void logInfoUp(Context context, String methodID, String action, String modelId, String actionState, String logtitle, String logcontent, String description) {
        LogEntity logEntity = new LogEntity();
        logEntity.setPositionid(methodID);
        logEntity.setTarget(action);
        // The method is set only for a non-empty state, so the entity's own default is kept
        // otherwise.
        if (!TextUtils.isEmpty(actionState)) {
            logEntity.setMethod(actionState);
        }

        logEntity.setLogtitle(logtitle);
        logEntity.setLogcontent(logcontent);
        logEntity.setDescription(description);
        // Every entry is tagged with this fixed SDK label.
        logEntity.setReferstr1("YXTSDKRankingList-Android-v1.0");
        LogUtils.getInstance().logInfoUp(context, LogTypeEnum.YXTLogTypeAction, logEntity);
    }
}
