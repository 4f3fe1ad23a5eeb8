package com.zalterix.sdk.meeting.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the meeting screens: emoji checks, sizes, JSON values and action logs.
 */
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
        logEntity.setReferstr1("YXTMeetingSDK-Android-v3.9");
        LogUtils.getInstance().logInfoUp(context, LogTypeEnum.YXTLogTypeAction, logEntity);
    }

    /**
     * Keeps emoji and the characters of SPECIAL_CHARS out of the field (meeting names).
     */
    public static void setEditTextInhibitInputSpeChat(Context context, EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String text = source.subSequence(start, end).toString();
                if (containsEmoji(text)) {
                    return "";
                }
                StringBuilder kept = new StringBuilder();
                for (int i = 0; i < text.length(); i++) {
                    if (SPECIAL_CHARS.indexOf(text.charAt(i)) < 0) {
                        kept.append(text.charAt(i));
                    }
                }
                return kept.length() == text.length() ? null : kept.toString();
            }
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    private static final String SPECIAL_CHARS = "`~!@#$%^&*()+=|{}':;,\\[].<>/?！￥…（）—【】‘；：”“’。，、？";
}
