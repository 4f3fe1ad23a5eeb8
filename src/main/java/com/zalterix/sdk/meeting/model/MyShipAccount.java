package com.zalterix.sdk.meeting.model;

import java.io.Serializable;

/**
 * Serializable account profile. The admin, deptMgr and hhAdmin flags are false until set.
 */
public class MyShipAccount implements Serializable {
	private static final long serialVersionUID = 1l;

	private String userId;
	private String domain;
	private String orgName;
	private String orgAccountId;
	private String accountId;
	private boolean admin;
	private int sourceType;
	//	0  管理员角色   1 部门主管角色
//  admin = true ;deptMgr = false   管理员
//  admin = false ;deptMgr = true 部门主管角色
    private boolean deptMgr;
	//**	 用户全称**/
	private String fullName;
	//	/**用户拥有的角色*/
	private String roleList;
	//	/**    管理员标记字段   ‘Y’ 为管理员    ‘N’ 为非管理员**/
	private String isSuperAdmin;

	private String orgId;
	private boolean hhAdmin;
	private String imageUrl;



	public boolean isHhAdmin() {
		return hhAdmin;
	}

	public void setHhAdmin(boolean hhAdmin) {
		this.hhAdmin = hhAdmin;
	}


	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getOrgAccountId() {
		return orgAccountId;
	}
	public void setOrgAccountId(String orgAccountId) {
		this.orgAccountId = orgAccountId;
	}
	public String getAccountId() {
		return accountId;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public int getSourceType() {
		return sourceType;
	}
	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
	/**
	 * This boolean is separate from isSuperAdmin, which is a "Y"/"N" string. This class never
	 * reconciles the two.
	 */
	public boolean isAdmin() {
		return admin;
	}
	public void setAdmin(boolean admin) {
		this.admin = admin;
	}
	public boolean isDeptMgr() {
		return deptMgr;
	}
	public void setDeptMgr(boolean deptMgr) {
		this.deptMgr = deptMgr;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	/**
	 * A single String despite the name, so callers must split it into roles themselves.
	 */
	public String getRoleList() {
		return roleList;
	}
	public void setRoleList(String roleList) {
		this.roleList = roleList;
	}
	/**
	 * Returns the raw flag string. Compare it with "Y" rather than treating any non-null value as
	 * admin.
	 */
	public String getIsSuperAdmin() {
		return isSuperAdmin;
	}
	public void setIsSuperAdmin(String isSuperAdmin) {
		this.isSuperAdmin = isSuperAdmin;
	}


	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
