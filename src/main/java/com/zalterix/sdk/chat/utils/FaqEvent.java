/*
 * Holds one message string, fixed by the constructor and read back through getMsg; nothing else
 * changes it.
 */
package com.zalterix.sdk.chat.utils;

/**
 * EventBus message of the FAQ chat; "faq_read" says the user has read the answers, so the unread
 * mark of the square can go.
 */
public class FaqEvent {
    private String msg;

    public FaqEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
