package com.zenletix.update;

/**
 * Plain holder for two independent update records, one for the app and one for its HTML content;
 * each getter returns null until its setter is called, since no field has a default.
 */
public class UpdateInfo {

	private String appUrl;
	private String appDescription;
	/**
	 * Version numbers are kept as strings, so any comparison is up to the caller.
	 */
	private String appVersionNum;

	private String htmlUrl;
	private String htmlDescription;
	private String htmlVersionNum;


	public String getAppUrl() {
		return appUrl;
	}
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	public String getAppDescription() {
		return appDescription;
	}
	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}
	public String getAppVersionNum() {
		return appVersionNum;
	}
	public void setAppVersionNum(String appVersionNum) {
		this.appVersionNum = appVersionNum;
	}
	public String getHtmlUrl() {
		return htmlUrl;
	}
	public void setHtmlUrl(String htmlUrl) {
		this.htmlUrl = htmlUrl;
	}
	public String getHtmlDescription() {
		return htmlDescription;
	}
	public void setHtmlDescription(String htmlDescription) {
		this.htmlDescription = htmlDescription;
	}
	public String getHtmlVersionNum() {
		return htmlVersionNum;
	}
	public void setHtmlVersionNum(String htmlVersionNum) {
		this.htmlVersionNum = htmlVersionNum;
	}


}
