package com.zenletix.module.search.keyword;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.zenletix.module.search.util.SearchLogKt;

/**
 * 标准html格式解析
 *
 */

public class KeywordHtmlParser {

    /**
     * Called from the KeywordDocument constructor. Html.fromHtml strips the markup, and each
     * ForegroundColorSpan becomes a keyword range.
     */
    public static void parse(KeywordDocument doc) {
        String text = doc.getText();

        try {
            Spanned html = Html.fromHtml(text);

            String extractText = html.toString();
            // If the markup strips down to nothing, the document keeps its original text and gets
            // no keywords.
            if(TextUtils.isEmpty(extractText)){
                return;
            }

            doc.setText(extractText);

            ForegroundColorSpan[] span = html.getSpans(0, html.length(), ForegroundColorSpan.class);
            if(span != null && span.length>0){
                for (int i = 0; i < span.length; i++){
                    ForegroundColorSpan tmpSpan = span[i];
                    int startIndex = html.getSpanStart(tmpSpan); // 起点
                    int endIndex =  html.getSpanEnd(tmpSpan); // 终点

                    // Skips spans with no position (-1) and zero-length spans.
                    if(startIndex < 0 ||endIndex <= startIndex){
                        continue;
                    }

                    // safeSubString gives "" for a bad range, but the range itself is still
                    // recorded.
                    String keyword = StringUtils.safeSubString(extractText, startIndex, endIndex);
                    doc.addKeywordItem(keyword, startIndex, endIndex);
                }
            }

        } catch (Exception e) {
            // parse失败，认为无关键字。
            doc.setText(doc.getSource());
            doc.setKeyWordItems(null);
            SearchLogKt.slogd("KeywordHtmlParser->parse Throwable: "+ e.getMessage());
        }
    }
}
