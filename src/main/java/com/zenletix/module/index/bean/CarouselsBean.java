package com.zenletix.module.index.bean;

import com.zalterix.db.PrimaryKey;
import com.zalterix.db.TableName;

/**
 * Stored through com.zalterix.db in this table. Renaming a field changes its column.
 */
@TableName(name = "com_zenletix_bean_carouselsbean")
public  class CarouselsBean  {

	private String topimgtype;

	/**
	 * The image URL is the key. Two carousels with the same topimgurl share one stored row, and
	 * the later one replaces the earlier.
	 */
	@PrimaryKey
	private String topimgurl;

	private String topimgbody;

	private String knowledgeType;

	private String fileType;

	/**
	 * An int, so a missing value reads as 0.
	 */
	private int orderIndex;

	/**
	 * Kept as an int flag, not a boolean. An unset value reads as 0.
	 */
	private int isSupportApp;

	private String userId;

	private String knowledgeCatalogId;

	private String knowledgeShowType;

	private String knowledgeCatalogName;

	/**
	 * An int, but toString prints it in quotes like the string fields.
	 */
	private int childCatalog;


	public String getTopimgtype() {
		return topimgtype;
	}

	public String getKnowledgeShowType() {
		return knowledgeShowType;
	}

	public String getKnowledgeCatalogId() {
		return knowledgeCatalogId;
	}

	public String getKnowledgeCatalogName() {
		return knowledgeCatalogName;
	}

	public void setKnowledgeShowType(String knowledgeShowType) {
		this.knowledgeShowType = knowledgeShowType;
	}

	public void setKnowledgeCatalogId(String knowledgeCatalogId) {
		this.knowledgeCatalogId = knowledgeCatalogId;
	}

	public void setKnowledgeCatalogName(String knowledgeCatalogName) {
		this.knowledgeCatalogName = knowledgeCatalogName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setTopimgtype(String topimgtype) {
		this.topimgtype = topimgtype;
	}

	public String getTopimgurl() {
		return topimgurl;
	}

	public void setTopimgurl(String topimgurl) {
		this.topimgurl = topimgurl;
	}

	public String getTopimgbody() {
		return topimgbody;
	}

	public void setTopimgbody(String topimgbody) {
		this.topimgbody = topimgbody;
	}

	public String getKnowledgeType() {
		return knowledgeType;
	}

	public void setKnowledgeType(String knowledgeType) {
		this.knowledgeType = knowledgeType;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public int getOrderIndex() {
		return orderIndex;
	}

	public void setOrderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	public int getIsSupportApp() {
		return isSupportApp;
	}

	public void setIsSupportApp(int isSupportApp) {
		this.isSupportApp = isSupportApp;
	}

	public int getChildCatalog() {
		return childCatalog;
	}

	public void setChildCatalog(int childCatalog) {
		this.childCatalog = childCatalog;
	}

	public CarouselsBean() {
	}

	@Override
	public String toString() {
		// Lists every field. Add new fields here so logs stay complete.
		return "CarouselsBean{" +
				"topimgtype='" + topimgtype + '\'' +
				", topimgurl='" + topimgurl + '\'' +
				", topimgbody='" + topimgbody + '\'' +
				", knowledgeType='" + knowledgeType + '\'' +
				", fileType='" + fileType + '\'' +
				", orderIndex=" + orderIndex +
				", isSupportApp=" + isSupportApp +
				", userId='" + userId + '\'' +
				", knowledgeCatalogId='" + knowledgeCatalogId + '\'' +
				", knowledgeShowType='" + knowledgeShowType + '\'' +
				", knowledgeCatalogName='" + knowledgeCatalogName + '\'' +
				", childCatalog='" + childCatalog + '\'' +
				'}';
	}
}
