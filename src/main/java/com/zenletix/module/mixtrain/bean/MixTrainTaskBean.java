package com.zenletix.module.mixtrain.bean;

import java.io.Serializable;

/** What the server sends for this module: MixTrainTaskBean. */
public class MixTrainTaskBean implements Serializable {
    private int fileType;

    public int getFileType() {
        return fileType;
    }

    private int knowledgeType;

    public int getKnowledgeType() {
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
