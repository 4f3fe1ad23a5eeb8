package com.zalterix.sdk.meeting.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ZoomUsersPrase implements Serializable {

	private static final long serialVersionUID = 1l;
	private ArrayList<ZoomUsers> datas = null;

	/**
	 * Returns null until setDatas is called, and returns the stored list itself.
	 */
	public ArrayList<ZoomUsers> getDatas(){
		return datas;
	}

	public void setDatas(ArrayList<ZoomUsers> datas){
		this.datas = datas;
	}



}
