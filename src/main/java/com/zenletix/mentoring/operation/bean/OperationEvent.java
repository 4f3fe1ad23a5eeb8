/*
 * Carries only a project id, set once in the constructor and never changed here.
 */
package com.zenletix.mentoring.operation.bean;

/**
 * Posted on the EventBus when a mixed-training operation can't be shown to the member: the main
 * screen opens the project's detail instead.
 */
public class OperationEvent {

    private String projectId;

    public OperationEvent(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
