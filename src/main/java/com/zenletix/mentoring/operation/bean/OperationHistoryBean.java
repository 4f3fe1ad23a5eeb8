/*
 * Getters only, so it is filled from JSON and never changed by this code; being Serializable, it
 * can be put in an Intent for the detail screen.
 */
package com.zenletix.mentoring.operation.bean;

import java.io.Serializable;

/**
 * One earlier round of a practice task (a submission and its review), as the history list shows it
 * and the history detail screen loads it again.
 */
public class OperationHistoryBean implements Serializable {
    /**
     * id, taskId and mapId match the parameters of getOjtOperationHistoryDetail; taskResultId,
     * taskId and userId match those of the mixed-training lookup.
     */
    private String id;
    private String taskId;
    private String mapId;
    private String taskResultId;
    private String userId;
    private String submitDate;
    private int status;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMapId() {
        return mapId;
    }

    public String getTaskResultId() {
        return taskResultId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public int getStatus() {
        return status;
    }
}
