package com.zenletix.module.search.keyword;

import android.content.Context;
import android.widget.TextView;

import com.zenletix.R;
import com.zalterix.base.frame.utils.Utils;

import skin.support.content.res.SkinCompatResources;

public class KeywordHelper {

    /**
     * Null or empty text clears the view. The skin color is passed on as a resolved color value,
     * whatever the parameter name says.
     */
    public static void setKeywordText(TextView view, String keywordText){
        if(view == null){
            return;
        }

        if(Utils.isEmpty(keywordText)){
            view.setText("");
            return;
        }
        int colorId = SkinCompatResources.getColor(view.getContext(), R.color.skin_main_color);
        setKeywordText(view, keywordText, colorId);
    }

    private static void setKeywordText(TextView view, String keywordText, int keywordColorRId){
        KeywordDocument doc = new KeywordDocument(keywordText);

        if(Utils.isEmpty(doc.getText())){
            view.setText("");
            return;
        }


        if(!doc.hasKeyword()){
            view.setText(doc.getText());
            return;
        }

        // Newlines become spaces only for measuring; the displayed text keeps them.
        String validText = StringUtils.safeReplaceNoBL(doc.getText());
        int maxLen = TextViewUtils.getMaxTextLength(view, validText);
        // A negative maxLen, or one that covers the whole text, shows everything highlighted.
        // Otherwise the text is truncated around the first keyword.
        if(maxLen < 0 || maxLen >= doc.getText().length()){
            view.setText(SpanHelper.createKeywordSpan(doc, keywordColorRId));
        }
        else{
            view.setText(KeywordFormatter.format(maxLen, doc, keywordColorRId));
        }
    }

    /**
     * Highlights every keyword without measuring or truncating.
     */
    public static CharSequence getFormatText(Context context, String keywordText){
        if(Utils.isEmpty(keywordText)){
            return "";
        }

        KeywordDocument doc = new KeywordDocument(keywordText);
        if(doc.hasKeyword()){
            return SpanHelper.createKeywordSpan(doc, SkinCompatResources.getColor(context, R.color.skin_main_color));
        }
        else{
            return doc.getText();
        }
    }

    /**
     * Same rules as setKeywordText, but measures the width less rightMargin and returns the result
     * instead of setting it.
     */
    public static CharSequence getFormatTextInView(TextView view, int rightMargin, String keywordText) {
        if(Utils.isEmpty(keywordText)) {
            return "";
        }

        KeywordDocument doc = new KeywordDocument(keywordText);
        if(!doc.hasKeyword()){
            return doc.getText();
        }

        String validText = StringUtils.safeReplaceNoBL(doc.getText());
        int maxLen = TextViewUtils.getMaxTextLengthByWidth(view, validText, rightMargin);

        int keywordColorRId = SkinCompatResources.getColor(view.getContext(), R.color.skin_main_color);
        if(maxLen < 0 || maxLen >= doc.getText().length()){
            return SpanHelper.createKeywordSpan(doc, keywordColorRId);
        }
        else{
            return KeywordFormatter.format(maxLen, doc, keywordColorRId);
        }
    }

    /**
     * Returns the text with markup stripped; null gives "".
     */
    public static String getNormalFormatText(String keywordText){
        KeywordDocument doc = new KeywordDocument(keywordText);
        return doc.getText();
    }
}
