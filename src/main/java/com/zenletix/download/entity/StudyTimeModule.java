/*
 * Holds one study-time record as a plain Serializable bean: user, study type, knowledge id, time
 * spent, pages reached and total pages, pid, cid and source type. Instances are built through one
 * of the two full constructors, or through the no-argument constructor followed by the setters;
 * nothing here validates or derives any value.
 */
package com.zenletix.download.entity;

import java.io.Serializable;

public class StudyTimeModule implements Serializable {
    /**
     * The fixed serialVersionUID keeps records serialized earlier readable after recompiling, as
     * long as the fields stay compatible; changing it makes older serialized records fail to
     * deserialize.
     */
    private static final long serialVersionUID = 19876543L;
    private String userId;
    private int studyType;

    private String kngid;
    private long studytime;
    private int studypage;
    private int totalPage;

    private String pid;
    private String cid;

    /**
     * Unlike the other fields, sourceType is public, so callers can read or write it directly as
     * well as through getSourceType and setSourceType.
     */
    public int sourceType;

    public StudyTimeModule() {
    }

    /** A record of the signed-in user; SubmitUnlineStudyTime fills the user in. */
    public StudyTimeModule(int type, String kn, long t, int s, int total, String p, String c, int source) {
        // Passes null as the user id and forwards every other argument, in the same order, to the
        // nine-argument constructor.
        this(null, type, kn, t, s, total, p, c, source);
    }

    /**
     * Arguments map by position: s becomes studypage and total becomes totalPage; no null or range
     * checks are applied, so negative pages or a null kngid are stored as given.
     */
    public StudyTimeModule(String u,int type, String kn, long t, int s, int total, String p, String c,int source) {
        this.userId =u;
        this. studyType = type;
        this.kngid = kn;
        this.studytime = t;
        this. studypage = s;
        this.totalPage = total;
        this.pid = p;
        this.cid = c;
        this.sourceType = source;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getStudyType() {
        return studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    public String getKngid() {
        return kngid;
    }

    public void setKngid(String kngid) {
        this.kngid = kngid;
    }

    public long getStudytime() {
        return studytime;
    }

    public void setStudytime(long studytime) {
        this.studytime = studytime;
    }

    public int getStudypage() {
        return studypage;
    }

    public void setStudypage(int studypage) {
        this.studypage = studypage;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints every field, including a null userId as 'null', so records built by the short
        // constructor stand out in logs.
        return "StudyTimeModule{" +
                "studyType=" + studyType +
                ", userId='" + userId + '\'' +
                ", kngid='" + kngid + '\'' +
                ", studytime=" + studytime +
                ", studypage=" + studypage +
                ", totalPage=" + totalPage +
                ", pid='" + pid + '\'' +
                ", cid='" + cid + '\'' +
                ", sourceType=" + sourceType +
                '}';
    }
}
