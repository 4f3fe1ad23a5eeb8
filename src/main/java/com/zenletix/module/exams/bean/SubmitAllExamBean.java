package com.zenletix.module.exams.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitAllExamBean implements Serializable{
    /**
     * Fixed so adding fields does not break reading older serialized instances.
     */
    private static final long serialVersionUID = 5605122041950251207L;

    private String uniqueId;
    private int usedTime;

    private int submitType;
    /**
     * Starts empty, so getSingleList returns an empty list, not null, unless setSingleList(null)
     * is called.
     */
    private List<SingleQuestionSubmitBean> answers = new ArrayList<>();

    private String deviceID;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this bean.
     */
    public List<SingleQuestionSubmitBean> getSingleList() {
        return answers;
    }

    public void setSingleList(List<SingleQuestionSubmitBean> answers) {
        this.answers = answers;
    }
}
