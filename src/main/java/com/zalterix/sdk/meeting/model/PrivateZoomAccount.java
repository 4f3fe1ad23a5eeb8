package com.zalterix.sdk.meeting.model;

import java.io.Serializable;

/**
 * Has no explicit serialVersionUID, so the JVM derives one from the class shape. Any field change
 * then breaks reading older serialized copies.
 */
public class PrivateZoomAccount implements Serializable {

	private String hostId;
	private String fullName;
	private String capacity;
	/*是否可以再开通**/
	private int isMaxCapacity;
	private String roomName;
/*试用状态*/
	private int trialStatus;
	/*试用账号可开通数量*/
	private int trialNum;
	
	/**
	 * Kept as a raw String, and no date format is enforced here.
	 */
	private String endTime;



	/**
	 * The new* fields are separate from capacity and endTime. newCapacity is an int while capacity
	 * is a String.
	 */
	private int newCapacity;
	private String newActiveTime;
	private String newExpireTime;
	private int newQuantity;

	
	public String getHostId() {
		return hostId;
	}
	public void setHostId(String hostId) {
		this.hostId = hostId;
	}
	public String getCapacity() {
		return capacity;
	}
	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public int getIsMaxCapacity() {
		return isMaxCapacity;
	}
	public void setIsMaxCapacity(int isMaxCapacity) {
		this.isMaxCapacity = isMaxCapacity;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}


	public int getTrialStatus() {
		return trialStatus;
	}
	public void setTrialStatus(int trialStatus) {
		this.trialStatus = trialStatus;
	}


	public int getTrialNum() {
		return trialNum;
	}
	public void setTrialNum(int trialNum) {
		this.trialNum = trialNum;
	}

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public int getNewCapacity() {
        return newCapacity;
    }

    public void setNewCapacity(int newCapacity) {
        this.newCapacity = newCapacity;
    }

    public String getNewActiveTime() {
        return newActiveTime;
    }

    public void setNewActiveTime(String newActiveTime) {
        this.newActiveTime = newActiveTime;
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
}
