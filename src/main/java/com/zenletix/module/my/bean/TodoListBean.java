/*
 * A single to-do item: its target type and id, name, start and end times, and a progress value
 * kept as a string. MyBenchPresenter maps a list of these and passes only the first to the view.
 */
package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: TodoListBean. */
public class TodoListBean implements Serializable {
    private int targetType;

    public int getTargetType() {
        return targetType;
    }

    private String startTime;

    public String getStartTime() {
        return startTime;
    }

    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    private String targetName;

    public String getTargetName() {
        return targetName;
    }

    private String progess;

    public String getProgess() {
        return progess;
    }

    private String targetId;

    public String getTargetId() {
        return targetId;
    }

}
