package com.zenletix.module.search.keyword;

import android.util.Log;

public class KeywordFontParser {

    /**
     * Removes one font tag at a time and searches again from 0, because each removal shifts the
     * rest of the text. Any failure restores the source and drops all keywords.
     */
    public static void parse(KeywordDocument doc) {

        String text = doc.getText();

        try {

            // match lowercases the text, so tags are found in any case; patterns must be
            // lowercase.
            int highlightStart = StringUtils.match(text, 0, "<font");
            while (highlightStart >= 0) {

                int startRightBracketPos = StringUtils.match(text, highlightStart, ">");
                if (startRightBracketPos <= highlightStart) {
                    break;
                }

                int endPos = StringUtils.match(text, startRightBracketPos, "</font>");
                if (endPos <= startRightBracketPos) {
                    break;
                }

                String preStr = StringUtils.split(text, 0, highlightStart);
                String keyword = StringUtils.split(text, startRightBracketPos + 1, endPos);
                // 7 is the length of "</font>".
                String postStr = StringUtils.split(text, endPos + 7, text.length());

                // Whitespace around the keyword is dropped from the text. An empty keyword still
                // loses its tags but records no item.
                keyword = keyword.trim();
                if (keyword.length() != 0) {
                    doc.addKeywordItem(keyword, preStr.length(), preStr.length() + keyword.length());
                }

                text = preStr + keyword + postStr;

                highlightStart = StringUtils.match(text, 0, "<font");
            }

            doc.setText(text);
        } catch (Exception e) {
            // parse失败，认为无关键字。
            doc.setText(doc.getSource());
            doc.setKeyWordItems(null);
            Log.e("keyword", "parse exception: " + e.getMessage());
        }
    }
}
