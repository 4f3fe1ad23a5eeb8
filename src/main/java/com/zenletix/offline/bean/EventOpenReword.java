/*
 * An immutable event whose three teacher fields are set once by the poster and read unchanged by
 * the subscriber, so the teacher's id, picture and name always arrive together.
 */
package com.zenletix.offline.bean;

/** The user wants to reward a training's teacher (id, picture, name); the main screen opens the reward screen. */
public class EventOpenReword {

    private final String teacherId;
    private final String teacherHead;
    private final String teacherName;

    public EventOpenReword(String teacherId, String teacherHead, String teacherName) {
        this.teacherId = teacherId;
        this.teacherHead = teacherHead;
        this.teacherName = teacherName;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherHead() {
        return teacherHead;
    }

    public String getTeacherName() {
        return teacherName;
    }
}
