package com.zenletix.module.search.keyword;

import android.text.SpannableStringBuilder;
import android.util.Log;

public class KeywordFormatter {

    /**
     * Cuts the text to about maxLen characters and keeps only the first keyword visible. With no
     * keyword, or on any exception, it returns the plain text.
     */
    public static CharSequence format(int maxLen, KeywordDocument doc, int keywordColorRId){

        if(!doc.hasKeyword()){
            return doc.getText();
        }

        try {
            if(doc.getText().length() <= maxLen){
                return SpanHelper.createKeywordSpan(doc, keywordColorRId);
            }

            if(maxLen <= 3){
                return SpanHelper.createKeywordSpan(doc, keywordColorRId, maxLen);
            }

            SpannableStringBuilder sp;
            // Only the first keyword is considered once truncation is needed.
            KeywordItem item = doc.getKeyWordItems().get(0);
            if(item.keyword.length() < maxLen){
                if(item.endPos < maxLen){
                    // The keyword ends before maxLen, so cutting at maxLen - 1 and adding "..."
                    // keeps it whole.
                    sp = SpanHelper.createKeywordSpan(doc, keywordColorRId, maxLen - 1).append("...");
                }
                else{
                    // For maxLen 10 and a 4-character keyword, the first 10 - 4 - 2 = 4 characters
                    // of text are kept.
                    sp = SpanHelper.createTextSpan(StringUtils.safeSubString(doc.getText(), 0, maxLen - item.keyword.length() - 2))
                            .append(SpanHelper.createTextSpan("..."))
                            .append(SpanHelper.createTextSpan(item.keyword, keywordColorRId))
                            .append(SpanHelper.createTextSpan("..."));
                }
            }
            else{
                // The keyword alone is at least maxLen long, so only its head is shown.
                if(item.startPos == 0){
                    sp = SpanHelper.createTextSpan(StringUtils.safeSubString(item.keyword, 0, maxLen - 1), keywordColorRId)
                            .append("...");
                }
                else{
                    String keywordSub = StringUtils.safeSubString(item.keyword, 0, maxLen - 2);
                    sp = SpanHelper.createTextSpan("...")
                            .append(SpanHelper.createTextSpan(keywordSub, keywordColorRId))
                            .append(SpanHelper.createTextSpan("..."));
                }
            }

            return sp;
        } catch (Exception e) {
            Log.e("keyword", "KeywordFormatter->format: exception: "+e.getMessage());
            return doc.getText();
        }
    }
}
