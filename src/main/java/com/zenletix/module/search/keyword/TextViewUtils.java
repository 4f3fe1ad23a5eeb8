package com.zenletix.module.search.keyword;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Helpers that estimate how many characters of a text fit in a TextView's available width.
 */
public class TextViewUtils {
    public static int getMaxTextLength(TextView textView, CharSequence charSequence) {
        // Reserve half the text size, but at least 14 px; e.g. 40 px text reserves 20 px.
        int padding = Math.max(((int) textView.getTextSize()) / 2, 14);
        int textWidth = getTextWidth(textView) - padding;
        if (textWidth <= 0) {
            return -1;
        }
        return getMaxTextLengthByWidth(textView, charSequence, textWidth);
    }

    public static int getMaxTextLengthByWidth(TextView textView, CharSequence charSequence, int widthInPx) {
        if (widthInPx <= 0) {
            return -1;
        }
        StaticLayout textLayout = new StaticLayout(charSequence, textView.getPaint(), widthInPx, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // Offset where the first line ends, i.e. how many characters fit on one line of widthInPx.
        return textLayout.getLineEnd(0);
    }

    public static int getMaxTextLengthOld(TextView textView, String str, int i) {
        return (int) ((((float) i) / textView.getPaint().measureText(str)) * ((float) str.length()));
    }

    public static int getTextWidth(TextView view) {
        int maxLines = view.getMaxLines();
        boolean maxLinesValid = maxLines > 0 && maxLines != Integer.MAX_VALUE;
        int maxWidth = view.getMaxWidth();
        boolean maxWidthValid = maxWidth > 0 && maxWidth != Integer.MAX_VALUE;
        if (!maxWidthValid) {
            maxWidth = view.getWidth();
            maxWidthValid = maxWidth > 0 && maxWidth != Integer.MAX_VALUE;
        }
        // Lines laid end to end: 2 lines of 300 px give 600. -1 when either value is unset or
        // unlimited.
        return maxLinesValid && maxWidthValid ? maxLines * maxWidth : -1;
    }
}
