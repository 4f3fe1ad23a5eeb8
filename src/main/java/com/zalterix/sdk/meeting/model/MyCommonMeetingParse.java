package com.zalterix.sdk.meeting.model;

import java.util.ArrayList;

public class MyCommonMeetingParse {

	/**
	 * 我的常规会议列表
	 */
	private static final long serialVersionUID = 19l;

	/** 常规会议列表 */
	private ArrayList<MyCommonMeeting> datas = null;

	/**
	 * Returns null until setDatas runs. The list is held by reference, not copied.
	 */
	public ArrayList<MyCommonMeeting> getDatas() {
		return datas;
	}

	public void setDatas(ArrayList<MyCommonMeeting> datas) {
		this.datas = datas;
	}

}
