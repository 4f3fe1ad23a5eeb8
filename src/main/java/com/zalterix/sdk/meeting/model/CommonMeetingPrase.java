package com.zalterix.sdk.meeting.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder for a list of common meetings; serialVersionUID is fixed at 1.
 */
public class CommonMeetingPrase implements Serializable {
	private static final long serialVersionUID = 1l;
	/**常规会议列表*/
	private ArrayList<CommonMeeting> datas = null;
	
	public CommonMeetingPrase(){
	}
	
	/**
	 * Returns null until setDatas runs, so callers must check before iterating.
	 */
	public ArrayList<CommonMeeting> getDatas() {
		return datas;
	}
	public void setDatas(ArrayList<CommonMeeting> datas) {
		this.datas = datas;
	}
	
	
}
