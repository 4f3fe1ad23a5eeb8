package com.zenletix.module.search.keyword;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.zenletix.module.search.util.SearchLogKt;
import com.ixranix.community.widget.MaterialRefreshLayout.CenterAlignImageSpan;

public class SpanHelper {
    public static SpannableStringBuilder createTextSpan(String text){
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        return sp;
    }

    /**
     * colorRId goes straight into ForegroundColorSpan, so it must be a resolved color value, not a
     * resource id.
     */
    public static SpannableStringBuilder createTextSpan(String text, int colorRId){
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        sp.setSpan(new ForegroundColorSpan(colorRId), 0, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * Each keyword range must lie inside the text. A bad range throws and is logged; spans already
     * set stay, and later keywords get no highlight.
     */
    public static SpannableStringBuilder createKeywordSpan(KeywordDocument doc, int keywordColorRId){
        SpannableStringBuilder sp = new SpannableStringBuilder(doc.getText());
        if(!doc.hasKeyword()){
            return sp;
        }

        try {
            for (KeywordItem keywordItem: doc.getKeyWordItems()){
                sp.setSpan(new ForegroundColorSpan(keywordColorRId), keywordItem.startPos, keywordItem.endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


        } catch (Exception e) {
            SearchLogKt.slogd("createKeywordSpan: " + e.getMessage());
        }

        return sp;
    }

    /**
     * The caller must check hasKeyword first, since a null list throws here. Each newline is
     * replaced by exactly one space, so keyword offsets stay valid.
     */
    public static SpannableStringBuilder createKeywordSpanNoLF(KeywordDocument doc, int keywordColorRId){
        SpannableStringBuilder sp = new SpannableStringBuilder(doc.getText().replace('\n', ' '));
        for (KeywordItem keywordItem: doc.getKeyWordItems()){
            sp.setSpan(new ForegroundColorSpan(keywordColorRId), keywordItem.startPos, keywordItem.endPos,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return sp;
    }

    /**
     * Keeps the first maxLen characters. If maxLen exceeds the text length, the whole text is
     * kept.
     */
    public static SpannableStringBuilder createKeywordSpan(KeywordDocument doc, int keywordColorRId, int maxLen){
        String text = doc.getText();
        String sub = text != null && maxLen > text.length()
                ? text : StringUtils.safeSubString(text, 0, maxLen);
        SpannableStringBuilder sp = new SpannableStringBuilder(sub);
        if(!doc.hasKeyword()){
            return sp;
        }

        try {
            for (KeywordItem keywordItem: doc.getKeyWordItems()){
                // Items are taken to be in text order, so the first one starting past the cut ends
                // the loop.
                if(keywordItem.startPos >= maxLen){
                    break;
                }

                int endPos = keywordItem.endPos;
                if(endPos > maxLen){
                    // A keyword crossing the cut is highlighted only up to maxLen.
                    endPos = maxLen;
                }
                sp.setSpan(new ForegroundColorSpan(keywordColorRId), keywordItem.startPos, endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            SearchLogKt.slogd("createKeywordSpan: " + e.getMessage());

        }

        return sp;
    }

    /**
     * 创建图片
     */
    public static Drawable createDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Bounds must be set or the image span draws nothing; the drawable's minimum size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * 创建文本中的图片
     */
    public static SpannableStringBuilder createImageSpan(Drawable drawable) {
        SpannableStringBuilder builder = new SpannableStringBuilder("img");
        // The span covers all three characters of "img", so 3 must match that string's length.
        builder.setSpan(new CenterAlignImageSpan(drawable), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
