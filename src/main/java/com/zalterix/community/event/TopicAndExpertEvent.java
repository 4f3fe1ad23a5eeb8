/*
 * Holds the chosen content, the asking field's id and the type in plain fields with setters. When
 * unset, content is null and textId and type are 0, which matches neither listed type.
 */
package com.zalterix.community.event;

/**
 * The choice made on the topic (type 1) or expert (type 2) screen, posted on the EventBus for the
 * editing screen; textId names the text field that asked for it.
 */
public class TopicAndExpertEvent {
    private String content;
    private int textId;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTextId() {
        return textId;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
