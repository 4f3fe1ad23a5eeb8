/*
 * Serializable record of one meeting as a list holds it: ids, topic, start and end times as
 * strings, and several int codes (dayType, isHost, meetingType, status, userType) whose values the
 * class never checks. It has getters and setters only; nothing is derived or validated.
 */
package com.zalterix.sdk.meeting.model;

public class Meeting implements java.io.Serializable {
    private String meetingId;
    private String topic;
    /**
     * Snake-case names are kept as written. With Gson, as in HttpJsonZoomParser, the field name is
     * the JSON key, so renaming it changes what is read.
     */
    private String start_time;
    private String end_time;
    /**
     * Unset int codes read as 0, which a caller cannot tell apart from a real 0.
     */
    private int dayType;
    /**
     * This is a boolean, while isHost below is an int; read each as its own type.
     */
    private boolean creator;
    private int isHost;
    private String hostName;
    private String createName;
    private String meetingRoomName;
    private int meetingType;
    private int status;
    private int userType;
    /**
     * Kept as a String, unlike status, so it holds the text as received; it is null when absent.
     */
    private String responseCode;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getDayType() {
        return dayType;
    }

    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public boolean isCreator() {
        return creator;
    }

    public void setCreator(boolean creator) {
        this.creator = creator;
    }

    public int getIsHost() {
        return isHost;
    }

    public void setIsHost(int isHost) {
        this.isHost = isHost;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public void setMeetingRoomName(String meetingRoomName) {
        this.meetingRoomName = meetingRoomName;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(int meetingType) {
        this.meetingType = meetingType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
