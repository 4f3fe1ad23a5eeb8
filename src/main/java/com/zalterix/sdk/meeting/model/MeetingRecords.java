package com.zalterix.sdk.meeting.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * serialVersionUID stays fixed at 1, so incompatible field changes make previously serialized
 * instances fail to read back.
 */
public class MeetingRecords implements Serializable {
	
	private static final long serialVersionUID = 1l;
	private String confId;
	/** 会议主题 */
	private String topic;
	private String startTime;
	private String endTime;
	/**
	 * 状态
	 * >=0 表示录播
	 * -10表示回放
	 */
	private int status;//>=0 recording;<0 playback
	private long duration;
	/** 是否为常规会议 */
	private int meetingType;
	/** 是否为用户预创建得会议 */
	private int userType;
	private String hostName;
	/** 注册时提供者返回的账号 type=1时为创建人账号 */
	private String userName;
	/** 服务器提供者返回码 type=1时valid为-1 type=2时valid为0或1 录播可观看 */
	private int validFile;
	/** 自定义日期类型，=0为今天，=1为昨天，=2为更近的日期 */
	private int dayType;
	/** type=1时录播断开原因 */
	private String responseCode;

	/** 是否为主持人   isHost = 1 为主持人 */
	private int isHost;

	/**当isHost=1时 主持人链接起会议 json配置格式 */
	private String start_url;
	/**主持人ID */
	private String host_id;
	/**邀请加入会议的链接 */
	private String join_url;
	
	public String getConfId() {
		return confId;
	}

	public ArrayList<RecordAttendees> getAttendees() {
		return attendees;
	}

	public void setAttendees(ArrayList<RecordAttendees> attendees) {
		this.attendees = attendees;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setConfId(String confId) {
		this.confId = confId;
	}

	public String getEndTime() {
		return endTime;
	}
	public long getDuration() {
		return duration;
	}


	public int getValidFile() {
		return validFile;
	}
	public String getResponseCode() {
		return responseCode;
	}
	public String getUserName() {
		return userName;
	}
	/**
	 * These are declared after the accessors that use them. Java field visibility does not depend
	 * on declaration order.
	 */
	private ArrayList<RecordAttendees> attendees;
	private ArrayList<RecordingFiles> recordingFiles;

	public ArrayList<RecordingFiles> getRecordingFiles() {
		return recordingFiles;
	}

	public void setRecordingFiles(ArrayList<RecordingFiles> recordingFiles) {
		this.recordingFiles = recordingFiles;
	}

	public void setResponseCode(String responseCode) {
		this.responseCode = responseCode;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public void setDayType(int dayType) {
		this.dayType = dayType;
	}
	/**会议房间 */
	private String meetingRoomName;
	private String meetingId;
	public String getMeetingRoomName() {
		return meetingRoomName;
	}
	public void setMeetingId(String meetingId) {
		this.meetingId = meetingId;
	}
	/**会议密码 */
	private String password;


	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}

	/**
	 * Only meaningful when isHost is 1, and it stays null if never set.
	 */
	public String getStart_url() {
		return start_url;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setStart_url(String start_url) {
		this.start_url = start_url;
	}

	public void setJoin_url(String join_url) {
		this.join_url = join_url;
	}

	public String getPassword() {
		return password;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * An unset status reads as 0, which falls on the recording side of the >= 0 rule.
	 */
	public int getStatus() {
		return status;
	}

	public String getMeetingId() {
		return meetingId;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	public int getMeetingType() {
		return meetingType;
	}

	public void setMeetingRoomName(String meetingRoomName) {
		this.meetingRoomName = meetingRoomName;
	}

	public void setMeetingType(int meetingType) {
		this.meetingType = meetingType;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	/**
	 * An unset value reads as 0, so a record with no isHost set counts as not the host.
	 */
	public int getIsHost() {
		return isHost;
	}

	public String getJoin_url() {
		return join_url;
	}

	public void setIsHost(int isHost) {
		this.isHost = isHost;
	}

	public String getHost_id() {
		return host_id;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setHost_id(String host_id) {
		this.host_id = host_id;
	}

	/**
	 * dayType 0 means today, so a record whose dayType is never changed counts as today.
	 */
	public MeetingRecords(){
		dayType = 0;
	}
	public int getDayType() {
		return dayType;
	}
}
