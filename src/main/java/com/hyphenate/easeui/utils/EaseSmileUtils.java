/*
 * Wraps the app's emoji helper for the chat kit's own callers.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.privalio.common.emoji.EmotionUtil;

/**
 * Text with its emoji codes ("[smile]") shown as the app's emoji pictures.
 */
public class EaseSmileUtils {
    private EaseSmileUtils() {
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // Null gives an empty spannable, so callers can set the result without a check.
        if (text == null) {
            return new SpannableStringBuilder();
        }
        return EmotionUtil.getInstance().getExpressionString(context, text.toString());
    }
}
