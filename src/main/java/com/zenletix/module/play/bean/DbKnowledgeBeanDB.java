/*
 * A plain record with one getter and one setter per field and no checks or derived values; numbers
 * default to zero and strings to null until set.
 */
package com.zenletix.module.play.bean;

import com.zalterix.db.PrimaryKey;
import com.zalterix.db.Transient;

import java.io.Serializable;
import java.util.UUID;

/**
 * One stretch of study of a knowledge item kept on the device (StudyUtils.saveDB): the counted
 * and the real study time, the position reached and the item's length, by item, package (pId),
 * course (cId) and source type. Readers sum all rows of an item.
 */
public class DbKnowledgeBeanDB implements Serializable {

    /**
     * Each new object draws a fresh random UUID, so two objects for the same knowledge never share
     * a key unless setMainId copies one over.
     */
    @PrimaryKey
    private String mainId = UUID.randomUUID().toString();
    private static final @Transient long serialVersionUID = 1L;

    /**
     * knowledgeId, pId, cId and sourceType are the values rows are matched by; none is checked for
     * null or emptiness here.
     */
    private String knowledgeId;
    private String pId;
    private String cId;
    private int sourceType;
    /**
     * studyTime and studyRealTime are separate longs: setting one never changes the other, and
     * nothing here fixes their unit.
     */
    private long studyTime;
    private long studyRealTime;
    /**
     * currentPosition and maxPosition are stored as given, with no check that the first is within
     * the second or that either is positive.
     */
    private int currentPosition;
    private int maxPosition;

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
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

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(long studyTime) {
        this.studyTime = studyTime;
    }

    public long getStudyRealTime() {
        return studyRealTime;
    }

    public void setStudyRealTime(long studyRealTime) {
        this.studyRealTime = studyRealTime;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getMaxPosition() {
        return maxPosition;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
    }
}
