/*
 * An immutable value passed around as an event. Every field is final and set once in the
 * constructor, and being Serializable it can be put in a Bundle or an intent extra.
 */
package com.zenletix.bean.event;

import java.io.Serializable;

/**
 * The newest system notice: its id, the id and time of its last edit, its text (empty when
 * there is none) and its status (1 when there is a notice, 0 when none).
 */
public class EventSystemNotice implements Serializable {

    private final String id;
    private final String lastId;
    private final long lastSysNoticeTime;
    private final String msg;
    private final int status;

    /**
     * The arguments are stored as given, with no null or range checks.
     */
    public EventSystemNotice(String id, String lastId, long lastSysNoticeTime, String msg, int status) {
        this.id = id;
        this.lastId = lastId;
        this.lastSysNoticeTime = lastSysNoticeTime;
        this.msg = msg;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getLastId() {
        return lastId;
    }

    public long getLastSysNoticeTime() {
        return lastSysNoticeTime;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }
}
