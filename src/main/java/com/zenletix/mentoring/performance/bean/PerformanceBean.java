/*
 * Holds one offline training task as plain data: every field has a getter and a setter, and
 * nothing is computed or checked, so whatever the reader sets comes back unchanged. The task's own
 * values are flat fields, and the mentor's appraisals hang off it as a list of the nested
 * WorkDetailsBean, one object per appraisal.
 */
package com.zenletix.mentoring.performance.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * An offline training task of a mentoring plan, as the task result service sends it (read by
 * JsonToBean): where and when it takes place, its marks, and the mentor's appraisals of the student
 * (workDetails, empty until the mentor has marked it).
 */
public class PerformanceBean {

    private String name;
    private String description;
    /**
     * Kept as the raw int from the data; no code here gives its values a meaning or limits their
     * range.
     */
    private int offlineType;
    private String teacherName;
    private int studyhour;
    private String province;
    private String city;
    private String address;
    /**
     * Both dates stay as the strings they arrive as; nothing here parses them or checks that
     * startDate comes before endDate.
     */
    private String startDate;
    private String endDate;
    /**
     * The mark bounds are doubles while each appraisal's score is an int, so a comparison widens
     * the int to double; nothing here checks that qualifiedScore is at most totalScore.
     */
    private double qualifiedScore;
    private double totalScore;
    /**
     * Starts as an empty list, so a task read without appraisals gives an empty list rather than
     * null, unless setWorkDetails is later given null.
     */
    private List<WorkDetailsBean> workDetails = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOfflineType() {
        return offlineType;
    }

    public void setOfflineType(int offlineType) {
        this.offlineType = offlineType;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getStudyhour() {
        return studyhour;
    }

    public void setStudyhour(int studyhour) {
        this.studyhour = studyhour;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public double getQualifiedScore() {
        return qualifiedScore;
    }

    public void setQualifiedScore(double qualifiedScore) {
        this.qualifiedScore = qualifiedScore;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public List<WorkDetailsBean> getWorkDetails() {
        return workDetails;
    }

    /**
     * Stores the reference it is given without copying, so later changes to that list show through
     * getWorkDetails.
     */
    public void setWorkDetails(List<WorkDetailsBean> workDetails) {
        this.workDetails = workDetails;
    }

    /** One appraisal by the mentor: the mark, whether it passes (1) or not (0), the remark and when. */
    public static class WorkDetailsBean {

        /**
         * A whole-number mark, unlike the double bounds of the task.
         */
        private int score;
        /**
         * An int flag, not a boolean, so values other than 0 and 1 are stored as given.
         */
        private int qualified;
        private String comments;
        private String markDate;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getQualified() {
            return qualified;
        }

        public void setQualified(int qualified) {
            this.qualified = qualified;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getMarkDate() {
            return markDate;
        }

        public void setMarkDate(String markDate) {
            this.markDate = markDate;
        }
    }
}
