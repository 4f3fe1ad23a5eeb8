/*
 * Extends the room entry with the user's own expiry, trial status and pending new values
 * (newCapacity, newQuantity, newExpireTime). It stays Serializable through CommonMeeting and is
 * the type AllMeetingsPopup lists.
 */
package com.zalterix.sdk.meeting.model;

public class MyCommonMeeting extends CommonMeeting {
    private String expireTime;
    /**
     * Kept apart from the inherited capacity; nothing here copies one into the other.
     */
    private int newCapacity;
    private String newExpireTime;
    private int newQuantity;
    /**
     * A second name field beside the inherited name, and endTime beside expireTime; each getter
     * returns only its own field.
     */
    private String roomName;
    private String endTime;
    private int trialStatus;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getNewCapacity() {
        return newCapacity;
    }

    public void setNewCapacity(int newCapacity) {
        this.newCapacity = newCapacity;
    }

    public String getNewExpireTime() {
        return newExpireTime;
    }

    public void setNewExpireTime(String newExpireTime) {
        this.newExpireTime = newExpireTime;
    }

    public int getNewQuantity() {
        return newQuantity;
    }

    public void setNewQuantity(int newQuantity) {
        this.newQuantity = newQuantity;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTrialStatus() {
        return trialStatus;
    }

    public void setTrialStatus(int trialStatus) {
        this.trialStatus = trialStatus;
    }
}
