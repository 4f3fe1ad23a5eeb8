/*
 * Pairs a piece of text with its kind in an immutable object. Both fields are set only by the
 * constructor, and the type is stored without any check.
 */
package com.zalterix.community.bean;

import java.io.Serializable;

/**
 * A piece inserted into a title or text as a whole: a topic ("#name#", type 1) or an expert
 * ("@name ", type 2). Deleting inside it removes it at once.
 */
public class InputContent implements Serializable {

    private String content;
    private int type;

    public InputContent(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
