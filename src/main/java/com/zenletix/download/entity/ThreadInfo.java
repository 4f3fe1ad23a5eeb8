/*
 * Value object for one row of thread_info: DBHelperDaoImp inserts it from its getters and rebuilds
 * it from the thread_id, url, start, end and finished columns. There are no setters, and the
 * no-argument constructor leaves every field at zero or null.
 */
package com.zenletix.download.entity;

/**
 * One download thread of a file: the file's url, the byte range the thread fetches (start to
 * end) and how many bytes of it are done.
 */
public class ThreadInfo {

    private int id;
    private String url;
    private long start;
    private long end;
    private long finished;

    public ThreadInfo() {
    }

    public ThreadInfo(int id, String url, long start, long end, long finished) {
        this.id = id;
        this.url = url;
        this.start = start;
        this.end = end;
        this.finished = finished;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getFinished() {
        return finished;
    }
}
