package com.zalterix.sdk.meeting.model;

import java.io.Serializable;

public class PrivateMeetingPrase  implements Serializable {
	private static final long serialVersionUID = 1l;
	/**个人会议房间号*/
	private String pmi;
	/**个人会议房间名称*/
	private String roomName;
	/**判断是否开通个人会议号*/
	private int usepmi;
	
	public String getPmi() {
		return pmi;
	}
	public void setPmi(String pmi) {
		this.pmi = pmi;
	}
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	/**
	 * Reads 0 when never set. Check this flag before relying on pmi or roomName.
	 */
	public int getUsepmi() {
		return usepmi;
	}
	public void setUsepmi(int usepmi) {
		this.usepmi = usepmi;
	}
	
}
