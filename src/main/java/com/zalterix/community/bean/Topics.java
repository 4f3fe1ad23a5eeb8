/*
 * Holds a topic's pid and title, and toString prints both. Unlike most beans here it is not
 * Serializable.
 */
package com.zalterix.community.bean;

/**
 * A community topic as the topic search sends it ("datas" items).
 */
public class Topics {

    private String pid;
    private String title;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Topics{pid=" + pid + ", title=" + title + "}";
    }
}
