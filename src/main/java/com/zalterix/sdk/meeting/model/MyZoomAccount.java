package com.zalterix.sdk.meeting.model;

import java.io.Serializable;

/**
 * Plain holder of zoom account fields. Setters store values as given, with no validation.
 */
public class MyZoomAccount implements Serializable{
	private static final long serialVersionUID = 1l;
	/**新版key*/
	private String key;
	/** 新版secret */
	private String secret;
	private int isMaxCapacity;
	/** 新开通zoom需要传 */
	private String saId;
	private String hostId;
	private String pmi;
	/**  user 的jwttoken **/
	private String token;
	/*创建人账号信息*/
	private String capacity;
    private String fullName;
    /**
     * Leaves every field null or 0, so values arrive only through the setters.
     */
    public MyZoomAccount(){
    	
    }
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getSecret() {
		return secret;
	}
	public void setSecret(String secret) {
		this.secret = secret;
	}
	public int getIsMaxCapacity() {
		return isMaxCapacity;
	}
	public void setIsMaxCapacity(int isMaxCapacity) {
		this.isMaxCapacity = isMaxCapacity;
	}
	public String getSaId() {
		return saId;
	}
	public void setSaId(String saId) {
		this.saId = saId;
	}
	public String getHostId() {
		return hostId;
	}
	public void setHostId(String hostId) {
		this.hostId = hostId;
	}
	public String getPmi() {
		return pmi;
	}
	public void setPmi(String pmi) {
		this.pmi = pmi;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	/**
	 * Capacity is kept as a String while isMaxCapacity is an int. Neither is parsed or checked
	 * here.
	 */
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
	
}
