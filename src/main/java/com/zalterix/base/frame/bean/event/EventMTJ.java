/*
 * Mutable event carrying one tag string. The no-argument constructor leaves the tag null until
 * setTag runs.
 */
package com.zalterix.base.frame.bean.event;

/**
 * Posted when the user opens a part of the app (a tab such as "index" or "my", a task), so the
 * page visit is counted.
 */
public class EventMTJ {

    private String tag;

    public EventMTJ() {
    }

    public EventMTJ(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
