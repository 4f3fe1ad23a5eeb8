package com.zenletix.module.exams.bean;

/**
 * Holds the parameters for an exam. Unlike the other beans it does not implement Serializable, so
 * Java serialization rejects it.
 */
public class ExamBean {
    /**
     * Stored as an int, so values other than 0 and 1 have no stated meaning.
     */
    private int t;//是否有考试平台。0为有|1为没有
    private String type;//明文标识
    private String aid;//组织id
    private String examid;//考试id
    /**
     * All ids are plain strings and none are checked here, so empty or null values pass through
     * unchanged.
     */
    private String userexammapid;//userExamID
    private String parentplanid;//planID
    private String masterid;//主播id
    private String cid;//班级id
    private String path;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getExamid() {
        return examid;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public String getUserexammapid() {
        return userexammapid;
    }

    public void setUserexammapid(String userexammapid) {
        this.userexammapid = userexammapid;
    }

    public String getParentplanid() {
        return parentplanid;
    }

    public void setParentplanid(String parentplanid) {
        this.parentplanid = parentplanid;
    }

    public String getMasterid() {
        return masterid;
    }

    public void setMasterid(String masterid) {
        this.masterid = masterid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }
}
