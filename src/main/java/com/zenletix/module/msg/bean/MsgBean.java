/*
 * Serializable holder for a message's id, title and numeric type, filled through setters and read
 * through getters, with no checks on any value.
 */
package com.zenletix.module.msg.bean;

import java.io.Serializable;

/** What the server sends for this module: MsgBean. */
public class MsgBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stays 0 when never set or absent from the source data.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
