/*
 * Adds two things to the ranking list's UtilsCommon: action log entries sent through LogUtils, and
 * an input filter that strips unwanted characters from a text field. logInfoUp copies its
 * arguments into a LogEntity and sends it as an action-type entry. The filter is appended after
 * the field's existing filters, so those filters still apply.
 */
package com.zalterix.sdk.meeting.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.zalterix.sdk.log.LogEntity;
import com.zalterix.sdk.log.LogTypeEnum;
import com.zalterix.sdk.log.LogUtils;

/**
 * Helpers of the meeting screens: the ranking list's helpers (emoji checks, sizes, JSON values),
 * the meeting SDK's action log and the meeting-name input filter.
 */
public class UtilsCommon extends com.zalterix.sdk.rankinglist.util.UtilsCommon {

    /**
     * methodID becomes the entity's position id, action its target, and actionState its method.
     */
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
                // Only the span being inserted is checked; dest holds the text already in the
                // field and is never changed here.
                String text = source.subSequence(start, end).toString();
                // When containsEmoji reports a match, the whole inserted span is dropped,
                // including any ordinary characters pasted with it.
                if (containsEmoji(text)) {
                    return "";
                }
                StringBuilder kept = new StringBuilder();
                for (int i = 0; i < text.length(); i++) {
                    if (SPECIAL_CHARS.indexOf(text.charAt(i)) < 0) {
                        kept.append(text.charAt(i));
                    }
                }
                // Returning null keeps the input as typed; for example, pasting "a#b" inserts
                // "ab", because '#' is in SPECIAL_CHARS.
                return kept.length() == text.length() ? null : kept.toString();
            }
        };
        // The filter is added to the existing ones, such as a length limit, instead of replacing
        // them; calling this twice adds it twice.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    private static final String SPECIAL_CHARS = "`~!@#$%^&*()+=|{}':;,\\[].<>/?！￥…（）—【】‘；：”“’。，、？";
}
