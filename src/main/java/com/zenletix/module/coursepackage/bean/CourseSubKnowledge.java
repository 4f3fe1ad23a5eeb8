/*
 * Holds one chapter of a course package as parsed from the server, with the chapter's knowledges
 * in a nested list. It also has a flat set of knowledge fields for rows that describe a single
 * knowledge at the top level. Only orderIndex, the knowledge list and each knowledge's
 * chapterOrder can be changed after parsing; every other field is read as sent.
 */
package com.zenletix.module.coursepackage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the server sends for this module: CourseSubKnowledge, one chapter of a course package with
 * its knowledges. orderIndex is the 1-based place of the chapter; controlOrder 1 makes the chapter
 * studied in order.
 */
public class CourseSubKnowledge implements Serializable {

    private String id;
    private String title;
    private int orderIndex;
    private int controlOrder;
    /**
     * Null unless parsed or set. The getter hands out this same list, so adding or removing
     * through it changes the chapter.
     */
    private List<KnowledgeListBean> knowledgeList;
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getControlOrder() {
        return controlOrder;
    }

    public List<KnowledgeListBean> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<KnowledgeListBean> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    // The older course list sends one knowledge per row, with these fields at the top level.
    private String fileType;
    private String knowledgeType;
    private String status;
    private String sourceId;
    private String userKnowledgeId;
    private int isSupportApp;
    /**
     * An int flag kept beside controlOrder; the two are separate fields and neither is derived
     * from the other here.
     */
    private int iscontrolstudyorder;
    /**
     * A String in this flat form but a double in KnowledgeListBean, so a progress of 100 must be
     * parsed before it can be compared as a number.
     */
    private String studySchedule;
    /**
     * Hours and scores arrive as text too; a value the server leaves out stays null, not 0.
     */
    private String standardStudyHours;
    private String standardStudyScore;
    private String actualObtainedScore;

    public String getFileType() {
        return fileType;
    }

    public String getKnowledgeType() {
        return knowledgeType;
    }

    public String getStatus() {
        return status;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getUserKnowledgeId() {
        return userKnowledgeId;
    }

    public int getIsSupportApp() {
        return isSupportApp;
    }

    public int getIscontrolstudyorder() {
        return iscontrolstudyorder;
    }

    public String getStudySchedule() {
        return studySchedule;
    }

    public String getStandardStudyHours() {
        return standardStudyHours;
    }

    public String getStandardStudyScore() {
        return standardStudyScore;
    }

    public String getActualObtainedScore() {
        return actualObtainedScore;
    }

    /** One knowledge of a chapter. status "Completed" with studySchedule 100 is a finished one. */
    public static class KnowledgeListBean implements Serializable {
        private String id;
        private String title;
        private String fileType;
        private String knowledgeType;
        private String status;
        private String sourceId;
        private String userKnowledgeId;
        private int isSupportApp;
        private int iscontrolstudyorder;
        /**
         * A number here, so the finished check compares it with 100 directly; 0 when not sent.
         */
        private double studySchedule;
        /**
         * Stays 0 until setChapterOrder is called; nothing in this class derives it from
         * orderIndex.
         */
        private int chapterOrder;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getFileType() {
            return fileType;
        }

        public String getKnowledgeType() {
            return knowledgeType;
        }

        public String getStatus() {
            return status;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getUserKnowledgeId() {
            return userKnowledgeId;
        }

        public int getIsSupportApp() {
            return isSupportApp;
        }

        public int getIscontrolstudyorder() {
            return iscontrolstudyorder;
        }

        public double getStudySchedule() {
            return studySchedule;
        }

        public int getChapterOrder() {
            return chapterOrder;
        }

        public void setChapterOrder(int chapterOrder) {
            this.chapterOrder = chapterOrder;
        }
    }
}
