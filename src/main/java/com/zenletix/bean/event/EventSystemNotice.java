package com.zenletix.bean.event;

import java.io.Serializable;

/**
 * The newest system notice: its id, the id and time of its last edit, and its text (empty when
 * there is none).
 */
public class EventSystemNotice implements Serializable {

    private final String id;
    private final String lastId;
    private final long lastSysNoticeTime;
    private final String msg;

    public EventSystemNotice(String id, String lastId, long lastSysNoticeTime, String msg) {
        this.id = id;
        this.lastId = lastId;
        this.lastSysNoticeTime = lastSysNoticeTime;
        this.msg = msg;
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
}
