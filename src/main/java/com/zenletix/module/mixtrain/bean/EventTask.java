package com.zenletix.module.mixtrain.bean;

import java.io.Serializable;

/**
 * Serializable wrapper for the current task id. The id is not checked, so it can be null.
 */
public class EventTask implements Serializable {
    private static final long serialVersionUID = 1905122041950250097L;
    private String currentTaskId;

    public EventTask(String currentTaskId) {
        this.currentTaskId = currentTaskId;
    }

    public String getCurrentTaskId() {
        return currentTaskId;
    }

    public void setCurrentTaskId(String currentTaskId) {
        this.currentTaskId = currentTaskId;
    }
}
