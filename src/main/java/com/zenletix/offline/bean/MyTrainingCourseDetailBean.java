/*
 * Holds one course as Gson parses it from the course-detail reply; there are only getters, so the
 * fields change solely through parsing, and Serializable lets the whole course, attachments
 * included, be serialised as one object.
 */
package com.zenletix.offline.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An offline course of a training: where and when, its description, attachments and teacher, its
 * evaluation (questionnaire), and the points, score and hours it awards. attendStatus 1: the user
 * may see it.
 */
public class MyTrainingCourseDetailBean implements Serializable {
    private String id;
    private String trainingId;
    private String seriesId;
    private String name;
    private String startTime;
    private String endTime;
    private String province;
    private String city;
    private String courseAddress;
    private String courseDesc;
    /**
     * Null when the reply has no attachments field, as Gson leaves missing fields unset; check for
     * null before iterating.
     */
    private List<AttachementsBean> attachements;
    private String teacherId;
    private String teacherName;
    private String teacherImageUrl;
    private String teacherDes;
    private int teacherType;
    /**
     * questionnaireId names the evaluation; questionnaireStatus is its state exactly as the server
     * reports it.
     */
    private String questionnaireId;
    private int questionnaireStatus;
    /**
     * The int fields stay 0 when they are absent from the reply, so a missing attendStatus reads
     * as 0, not as the visible value 1.
     */
    private int attendStatus;
    private int trainingStatus;
    private int signStatus;
    /**
     * point, studyScore and classHour are plain numbers from the reply; no conversion is done
     * here.
     */
    private int point;
    private int studyScore;
    private int classHour;

    public String getId() { return id; }
    public String getTrainingId() { return trainingId; }
    public String getSeriesId() { return seriesId; }
    public String getName() { return name; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCourseAddress() { return courseAddress; }
    public String getCourseDesc() { return courseDesc; }
    public List<AttachementsBean> getAttachements() { return attachements; }
    public String getTeacherId() { return teacherId; }
    public String getTeacherName() { return teacherName; }
    public String getTeacherImageUrl() { return teacherImageUrl; }
    public String getTeacherDes() { return teacherDes; }
    public int getTeacherType() { return teacherType; }
    public String getQuestionnaireId() { return questionnaireId; }
    public int getQuestionnaireStatus() { return questionnaireStatus; }
    public int getAttendStatus() { return attendStatus; }
    public int getTrainingStatus() { return trainingStatus; }
    public int getSignStatus() { return signStatus; }
    public int getPoint() { return point; }
    public int getStudyScore() { return studyScore; }
    public int getClassHour() { return classHour; }
}
