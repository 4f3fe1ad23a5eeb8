/*
 * Carries a result string, an int type and an optional list between screens. It has no setters, so
 * each field is fixed by whichever constructor is chosen.
 */
package com.zalterix.community.event;

import com.zalterix.community.bean.InputContent;

import java.util.List;

/**
 * The answer of a community screen to the one that opened it: a text or URL and what it is
 * (type), and for an edited title the topics inserted in it.
 */
public class ResultEvent {

    /**
     * Stays "" with the type-only constructor; the other constructors store the string given, null
     * included.
     */
    private String result = "";
    private int type;
    /**
     * Null unless the three-argument constructor is used.
     */
    private List<InputContent> list;

    public ResultEvent(int type) {
        this.type = type;
    }

    public ResultEvent(String result, int type) {
        this.result = result;
        this.type = type;
    }

    public ResultEvent(String result, int type, List<InputContent> list) {
        this.result = result;
        this.type = type;
        this.list = list;
    }

    public String getResult() {
        return result;
    }

    public int getType() {
        return type;
    }

    public List<InputContent> getList() {
        return list;
    }
}
