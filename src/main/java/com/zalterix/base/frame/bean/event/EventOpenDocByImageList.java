package com.zalterix.base.frame.bean.event;

import java.io.Serializable;

public class EventOpenDocByImageList implements Serializable {

	private static final long serialVersionUID = 2250697747545407L;

	private String title;
	private String imageList;
	/**
	 * True unless the three-argument constructor passes false or setShowSummary changes it.
	 */
	private boolean isShowSummary = true;

	/**
	 * Argument order is imageList then title, opposite to the field order.
	 */
	public EventOpenDocByImageList(String imageList, String title) {
		this.imageList = imageList;
		this.title = title;
	}

	public EventOpenDocByImageList(String imageList, String title, boolean showSummary) {
		this.imageList = imageList;
		this.title = title;
		this.isShowSummary = showSummary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageList() {
		return imageList;
	}

	public void setImageList(String imageList) {
		this.imageList = imageList;
	}

	public boolean isShowSummary() {
		return isShowSummary;
	}

	public void setShowSummary(boolean showSummary) {
		isShowSummary = showSummary;
	}
}
