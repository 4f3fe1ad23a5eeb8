package com.zalterix.sdk.meeting.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingRecordPrase implements Serializable {

	private static final long serialVersionUID = 1l;
	private ArrayList<MeetingRecords> datas = null;
	
	public MeetingRecordPrase(){
	}
	
	/**
	 * Returns the stored list itself rather than a copy, or null if never set.
	 */
	public ArrayList<MeetingRecords> getDatas() {
		return datas;
	}
	public void setDatas(ArrayList<MeetingRecords> datas) {
		this.datas = datas;
	}
	
	
}
