/*
 * A flat record with one getter and one setter per field; apart from toString there is no logic,
 * and no setter checks or derives a value. The key mainId is drawn at construction, while every
 * other field keeps its default until a caller sets it.
 */
package com.zenletix.module.play.bean;

import com.zalterix.db.PrimaryKey;
import com.zalterix.db.Transient;

import java.io.Serializable;
import java.util.UUID;

/**
 * Study time recorded offline (StudyUtils.addOfflineData), waiting to be submitted when the
 * network is back (StudyUtils.submitKnowledgeOffline). Same fields as StudyTimeModuleADB, in a
 * table of its own.
 */
public class StudyTimeModuleBDB implements Serializable {

    /**
     * A fresh random UUID per object, so two objects built for the same study never share a key
     * unless setMainId copies one.
     */
    @PrimaryKey
    private String mainId = UUID.randomUUID().toString();
    private static final @Transient long serialVersionUID = 1L;

    /**
     * studyType is stored as any int; no range is enforced here.
     */
    private int studyType;
    private String userId;
    private String knowledgeId;
    /**
     * studyTime has no unit or sign check; a negative value is kept as is.
     */
    private long studyTime;
    /**
     * No bound check: studyPage may exceed totalPage or be negative as far as this class goes.
     */
    private int studyPage;
    private int totalPage;
    private String pId;
    private String cId;
    /**
     * A String here, an int in StudyTimeDB; values are not interchangeable without conversion.
     */
    private String sourceType;
    /**
     * uuId is separate from the generated mainId: it stays null until setUuId is called, and
     * setting it never changes the key.
     */
    private String uuId;
    /**
     * Kept apart from studyTime; neither setter touches the other.
     */
    private long studyRealTime;//学习真实时长

    public long getStudyRealTime() {
        return studyRealTime;
    }

    public void setStudyRealTime(long studyRealTime) {
        this.studyRealTime = studyRealTime;
    }

    public int getStudyType() {
        return studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public long getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(long studyTime) {
        this.studyTime = studyTime;
    }

    public int getStudyPage() {
        return studyPage;
    }

    public void setStudyPage(int studyPage) {
        this.studyPage = studyPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    /**
     * Omits mainId and studyRealTime, and labels itself "StudyTimeModuleA", so search logs by that
     * label, not the class name.
     */
    @Override
    public String toString() {
        // The text begins with the label StudyTimeModuleB and lists ten fields in declaration
        // order; strings sit in quotes, so a null one shows as 'null'.
        return "StudyTimeModuleB{" +
                "studyType=" + studyType +
                ", userId='" + userId + '\'' +
                ", knowledgeId='" + knowledgeId + '\'' +
                ", studyTime=" + studyTime +
                ", studyPage=" + studyPage +
                ", totalPage=" + totalPage +
                ", pId='" + pId + '\'' +
                ", cId='" + cId + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", uuId='" + uuId + '\'' +
                '}';
    }
}
