/*
 * A plain data holder with getters and setters and no logic. The start and finish dates stay
 * strings as sent and are not parsed here, while hours and score are doubles that stay 0.0 when
 * never set.
 */
package com.zenletix.mentoring.onlinecourse.bean;

/**
 * The online course of a mentoring task, as the task result service sends it (read by
 * JsonToBean): what the course is and how far the student got with it.
 */
public class OnlineCourseBean {

    private String name;
    private String description;
    private String fileType;
    private String actualstudystartdate;
    private String actualstudyfinishdate;
    /**
     * A double, so fractions of an hour such as 1.5 are kept.
     */
    private double studyhour;
    private double studyScore;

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

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getActualstudystartdate() {
        return actualstudystartdate;
    }

    public void setActualstudystartdate(String actualstudystartdate) {
        this.actualstudystartdate = actualstudystartdate;
    }

    public String getActualstudyfinishdate() {
        return actualstudyfinishdate;
    }

    public void setActualstudyfinishdate(String actualstudyfinishdate) {
        this.actualstudyfinishdate = actualstudyfinishdate;
    }

    public double getStudyhour() {
        return studyhour;
    }

    public void setStudyhour(double studyhour) {
        this.studyhour = studyhour;
    }

    public double getStudyScore() {
        return studyScore;
    }

    public void setStudyScore(double studyScore) {
        this.studyScore = studyScore;
    }
}
