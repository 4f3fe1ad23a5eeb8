package com.zenletix.module.search.keyword;

import com.zalterix.base.frame.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the raw source and the display text with markup stripped. Each keyword is stored as a
 * range [startPos, endPos) into that display text.
 */
public class KeywordDocument {

    private String source;
    private String text;
    private List<KeywordItem> keyWordItems;

    public KeywordDocument(String source) {
        // Null becomes "", so getSource and getText never return null. An empty source skips
        // parsing and has no keywords.
        this.source = source != null ? source : "";
        this.text = this.source;

        if(Utils.isEmpty(source)){
            return;
        }

        KeywordHtmlParser.parse(this);
    }

    public boolean hasKeyword(){
        if(keyWordItems == null  || keyWordItems.isEmpty()){
            return false;
        }
        else{
            return true;
        }
    }

    /**
     * Null until the first keyword is added; check hasKeyword first.
     */
    public List<KeywordItem> getKeyWordItems() {
        return keyWordItems;
    }

    public String getText() {
        return this.text;
    }


    public void setText(String text) {
        this.text = text != null ? text : "";
    }

    public void setKeyWordItems(List<KeywordItem> keyWordItems) {
        this.keyWordItems = keyWordItems;
    }

    public String getSource() {
        return source;
    }

    /**
     * The list is created lazily, so it stays null when a parse finds no keyword.
     */
    void addKeywordItem(String txt, int startPos, int endPos) {
        KeywordItem item = new KeywordItem();
        item.keyword = txt;
        item.startPos = startPos;
        item.endPos = endPos;

        if(keyWordItems == null){
            keyWordItems = new ArrayList<>();
        }

        keyWordItems.add(item);
    }

    private void dump(){
        System.out.println("source: " + source);
        System.out.println("text: " + text);

        if(keyWordItems != null){
            for (KeywordItem item: keyWordItems) {
                System.out.println("---tagNode start---");
                System.out.println(item.keyword);
                System.out.println(item.startPos);
                System.out.println(item.endPos);
                System.out.println("---tagNode end---");
            }
        }
    }
}
