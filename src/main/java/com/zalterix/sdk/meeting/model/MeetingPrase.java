package com.zalterix.sdk.meeting.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingPrase implements Serializable {

	private static final long serialVersionUID = 1l;
	/**
	 * Starts null, so an unset list is different from an empty one.
	 */
	private ArrayList<Meeting> datas = null;

	public ArrayList<Meeting> getDatas(){
		return datas;
	}
	
	public void setDatas(ArrayList<Meeting> datas){
		this.datas = datas;
	}


	
}
