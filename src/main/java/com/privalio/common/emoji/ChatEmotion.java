/*
 * Holds one emoticon: the image resource id and the text it stands for in messages, both set
 * through setters after construction.
 */
package com.privalio.common.emoji;

/**
 * 一个表情：图片资源 id 和它在文字里的写法（如 "[微笑]"）。
 */
public class ChatEmotion {
    private int id;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
