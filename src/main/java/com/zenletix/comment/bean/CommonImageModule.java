/*
 * Holds one picked picture. It is Serializable so it can travel in an Intent or a Bundle.
 */
package com.zenletix.comment.bean;

import java.io.Serializable;

/**
 * A picture picked from the album for a note or comment: its place in the pick (pid) and its file.
 */
public class CommonImageModule implements Serializable {

    /**
     * The picture's order in the pick, as set by whoever builds the object.
     */
    private int pid;
    private String filePath;

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
