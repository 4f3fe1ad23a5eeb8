/*
 * Holds one practice item as a plain serializable bean with getters and setters. An unset int
 * reads 0, and an unset string reads null.
 */
package com.zenletix.mentoring.homework.bean;

import java.io.Serializable;

/**
 * One practice item of a mixed task: its id, the work it opens (workId), its name, description,
 * type and whether it is done (status 1).
 */
public class PracticeContent implements Serializable {

    private String id;
    /**
     * id names the item itself, while workId names the work it opens; the two are separate and are
     * not derived from each other.
     */
    private String workId;
    private String name;
    private String description;
    private int type;
    /**
     * An unset status reads 0, so a missing value counts as not done.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkId() {
        return workId;
    }

    public void setWorkId(String workId) {
        this.workId = workId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
