package com.zenletix.module.search.keyword;

/**
 * Range [startPos, endPos) into KeywordDocument text; keyword is that substring.
 */
public class KeywordItem {
    String keyword;
    int startPos;
    int endPos;
}
