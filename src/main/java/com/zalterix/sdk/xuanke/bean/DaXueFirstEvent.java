/*
 * A plain holder with no logic. The two-argument constructor sets both strings, while the empty
 * one leaves type and lock null until their setters run.
 */
package com.zalterix.sdk.xuanke.bean;

/**
 * Bus event about a work: its type says what happened ("DaXueDelete" when it was deleted, a
 * change of the cover or the lock otherwise), lock carries the work's new lock state.
 */
public class DaXueFirstEvent {

    private String type;
    private String lock;

    public DaXueFirstEvent() {
    }

    public DaXueFirstEvent(String type, String lock) {
        this.type = type;
        this.lock = lock;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }
}
