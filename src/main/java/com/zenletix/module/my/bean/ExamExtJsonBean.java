package com.zenletix.module.my.bean;

import java.io.Serializable;

/**
 * The fixed serialVersionUID keeps previously serialized instances readable after fields are
 * added, so leave it unchanged.
 */
public class ExamExtJsonBean implements Serializable {
    private static final long serialVersionUID = 2250122741450545407L;
    private String parentPlanId;
    /**
     * arrangeID keeps its upper-case ID, and any key mapping follows this exact spelling.
     */
    private String arrangeID;
    private String examType;
    private String userExamMapId;//userLibraryLog的id
    private String userExamId;

    public String getUserExamId() {
        return userExamId;
    }

    public void setUserExamId(String userExamId) {
        this.userExamId = userExamId;
    }

    public String getParentPlanId() {
        return parentPlanId;
    }

    public void setParentPlanId(String parentPlanId) {
        this.parentPlanId = parentPlanId;
    }

    public String getArrangeID() {
        return arrangeID;
    }

    public String getExamType() {
        return examType;
    }

    public String getUserExamMapId() {
        return userExamMapId;
    }

    public void setArrangeID(String arrangeID) {
        this.arrangeID = arrangeID;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setUserExamMapId(String userExamMapId) {
        this.userExamMapId = userExamMapId;
    }

}
