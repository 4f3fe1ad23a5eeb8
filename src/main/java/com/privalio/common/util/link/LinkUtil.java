/*
 * Marks every web address in a text with a LinkableSpannable holding the matched text and color,
 * changing the given builder in place and returning it.
 */
package com.privalio.common.util.link;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Patterns;

import com.privalio.common.widget.LinkableSpannable;

import java.util.regex.Matcher;

/**
 * 在文字里找出网址，给每一段加上 LinkableSpannable。
 */
public class LinkUtil {

    public static SpannableStringBuilder getLinkString(SpannableStringBuilder text, int color) {
        // Null or empty input is returned as is.
        if (text == null || text.length() == 0) {
            return text;
        }
        // Spans do not change the text, so match offsets stay valid while spans are added.
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // The matched text becomes the URL unchanged, even without a scheme; exclusive bounds
            // keep text typed at either edge out of the link.
            text.setSpan(new LinkableSpannable(matcher.group(), color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
