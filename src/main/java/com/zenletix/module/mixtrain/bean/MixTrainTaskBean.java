/*
 * Carries one task's details from the server: file and knowledge types, the knowledge, group and
 * project ids, and an int app-support flag. It has getters only, so no code here sets the fields.
 */
package com.zenletix.module.mixtrain.bean;

import java.io.Serializable;

/** What the server sends for this module: MixTrainTaskBean. */
public class MixTrainTaskBean implements Serializable {
    private String fileType;

    public String getFileType() {
        return fileType;
    }

    private String knowledgeType;

    public String getKnowledgeType() {
        return knowledgeType;
    }

    private int isSupportApp;

    public int getIsSupportApp() {
        return isSupportApp;
    }

    private String knowledgeID;

    public String getKnowledgeID() {
        return knowledgeID;
    }

    private String orgGroupId;

    public String getOrgGroupId() {
        return orgGroupId;
    }

    private String projectId;

    public String getProjectId() {
        return projectId;
    }

}
