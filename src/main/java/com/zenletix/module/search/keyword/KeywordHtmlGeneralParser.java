package com.zenletix.module.search.keyword;

import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.zenletix.module.search.util.SearchLogKt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 标准html格式解析
 *
 */

public class KeywordHtmlGeneralParser {

    /**
     * Every matched font tag is rewritten to this form before Html.fromHtml runs. That way each
     * keyword gets a ForegroundColorSpan whatever its original attributes.
     */
    private final static String KEYWORD_PREFIX = "<font color='red'>";
    private final static String KEYWORD_SUFFIX = "</font>";

    /**
     * Non-greedy and case-sensitive. Without DOTALL, a tag whose content spans a line break does
     * not match.
     */
    private static String regex = "<font(.*?)>(.*?)</font>";
    private static Pattern fontPattern = Pattern.compile(regex);

    public static void parse(KeywordDocument doc) {
        // Runs outside the try, so an exception here reaches the caller.
        prepareFont(doc);
        String text = doc.getText();
        try {
            Spanned html = Html.fromHtml(text);

            String extractText = html.toString();
            // The text is set before the spans are read; the catch puts the source back if
            // anything fails.
            doc.setText(extractText);

            ForegroundColorSpan[] span = html.getSpans(0, html.length(), ForegroundColorSpan.class);
            if(span != null && span.length>0){
                for (int i = 0; i < span.length; i++){
                    ForegroundColorSpan tmpSpan = span[i];
                    int startIndex = html.getSpanStart(tmpSpan); // 起点
                    int endIndex =  html.getSpanEnd(tmpSpan); // 终点
                    // Span offsets are used unchecked. An out-of-range offset throws here, the
                    // text is reset and all keywords are dropped.
                    String keyword = extractText.substring(startIndex,endIndex);
                    doc.addKeywordItem(keyword, startIndex, endIndex);
                }
            }
        } catch (Exception e) {
            // parse失败，认为无关键字。
            doc.setText(doc.getSource());
            doc.setKeyWordItems(null);
            SearchLogKt.slogd("KeywordHtmlGeneralParser->parse throwable:" + e.getMessage());
        }
    }

    private static void prepareFont(KeywordDocument doc) {
        String docText = doc.getText();
        Matcher matcher = fontPattern.matcher(docText);
        List<MatchItem> itemList = new ArrayList<>();
        while (matcher.find()) {
            if (matcher.groupCount() >= 2) {
                final MatchItem matchItem = new MatchItem();
                matchItem.setRawText(matcher.group(0));
                matchItem.setKeyword(matcher.group(2));
                itemList.add(matchItem);
            }
        }
        // Each replace covers every occurrence of that exact tag, so a repeated tag changes on the
        // first pass and later passes find nothing left.
        for (MatchItem item : itemList) {
            // 按字面替换，关键字中可能含有正则特殊字符
            docText = docText.replace(item.getRawText(), KEYWORD_PREFIX + item.getKeyword() + KEYWORD_SUFFIX);
        }
        doc.setText(docText);
    }

    private static class MatchItem {
        private String rawText;
        private String keyword;

        public String getRawText() {
            return rawText;
        }

        public void setRawText(String rawText) {
            this.rawText = rawText;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
