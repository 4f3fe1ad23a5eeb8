package com.zenletix.module.index.bean;

import com.zalterix.db.TableName;

import java.io.Serializable;

@TableName(name = "com_zenletix_bean_courseitemsbean")
public class CourseItemsBean implements Serializable {
    
	/**
	 * A fixed value keeps serialized instances readable. Changing it makes earlier ones fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 2250127485960545407L;
	private String selectId;//公共关联表(选课)记录ID
	private String knowledgeId;//知识ID
	private String knowledgeUrl;//知识URL
	private String title;//标题
	/**
	 * Starts as an empty string, so getSummary returns null only if null is set explicitly. Every
	 * other string field starts null.
	 */
	private String summary="";//摘要
	private int viewCount;//查看次数
	private int supportcount;//点赞次数
	private String fileType;//文件类型
	private int isSupportApp;//是否支持APP
	/**
	 * Held as a String, so the codes compare as text, e.g. "2" and not 2.
	 */
	private String knowledgeType;//1知识课程
							   //2视频课程
							   //3PPT课程
							   //4微课课程
							   //5课程包
							   //6直播课程
							   //7音频课程
	private String sourceId;
	private String teacherId;//老师ID
	private String teacherName;//老师名称
	private String teacherUserName;//老师用户名
	/**
	 * The rating fields are doubles and read as 0.0 when the source leaves them out.
	 */
	private double satisfaction;
	private double contribution;//贡献度
	private String avator;//头像
	private String teacherLevelName;//老师等级
	private String tags;//标签信息
	/**
	 * A plain int count that reads as 0 when absent.
	 */
	private int studypersoncount;
	private int integral;
	private double averagecommentscore;
	private double standardStudyScore;
	private String goodAtField;
	/**
	 * Kept as raw text. Nothing in this class parses or formats it.
	 */
	private String updateDate;//课程最后编辑时间
	private String position;//逗号隔开的String
	/**
	 * Starts with every field at its default, with summary as "" and the rest null or 0.
	 */
	public CourseItemsBean() {

	}


	public String getSelectId() {
		return selectId;
	}

	public void setSelectId(String selectId) {
		this.selectId = selectId;
	}

	public String getKnowledgeId() {
		return knowledgeId;
	}

	public void setKnowledgeId(String knowledgeId) {
		this.knowledgeId = knowledgeId;
	}

	public String getKnowledgeUrl() {
		return knowledgeUrl;
	}

	public void setKnowledgeUrl(String knowledgeUrl) {
		this.knowledgeUrl = knowledgeUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public int getSupportcount() {
		return supportcount;
	}

	public void setSupportcount(int supportcount) {
		this.supportcount = supportcount;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public int getIsSupportApp() {
		return isSupportApp;
	}

	public void setIsSupportApp(int isSupportApp) {
		this.isSupportApp = isSupportApp;
	}

	public String getKnowledgeType() {
		return knowledgeType;
	}

	public void setKnowledgeType(String knowledgeType) {
		this.knowledgeType = knowledgeType;
	}

	public String getTeacherId() {
		return teacherId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherUserName() {
		return teacherUserName;
	}

	public void setTeacherUserName(String teacherUserName) {
		this.teacherUserName = teacherUserName;
	}

	public double getSatisfaction() {
		return satisfaction;
	}

	public void setSatisfaction(double satisfaction) {
		this.satisfaction = satisfaction;
	}

	public double getContribution() {
		return contribution;
	}

	public void setContribution(double contribution) {
		this.contribution = contribution;
	}

	public String getAvator() {
		return avator;
	}

	public void setAvator(String avator) {
		this.avator = avator;
	}

	public String getTeacherLevelName() {
		return teacherLevelName;
	}

	public void setTeacherLevelName(String teacherLevelName) {
		this.teacherLevelName = teacherLevelName;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public int getStudypersoncount() {
		return studypersoncount;
	}

	public void setStudypersoncount(int studypersoncount) {
		this.studypersoncount = studypersoncount;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public double getAveragecommentscore() {
		return averagecommentscore;
	}

	public void setAveragecommentscore(double averagecommentscore) {
		this.averagecommentscore = averagecommentscore;
	}

	public double getStandardStudyScore() {
		return standardStudyScore;
	}

	public void setStandardStudyScore(double standardStudyScore) {
		this.standardStudyScore = standardStudyScore;
	}

	public String getGoodAtField() {
		return goodAtField;
	}

	public void setGoodAtField(String goodAtField) {
		this.goodAtField = goodAtField;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * Prints every field. Keep it in step when fields are added, since logs rely on it.
	 */
	@Override
	public String toString() {
		return "CourseItemsBean{" +
				"selectId='" + selectId + '\'' +
				", knowledgeId='" + knowledgeId + '\'' +
				", knowledgeUrl='" + knowledgeUrl + '\'' +
				", title='" + title + '\'' +
				", summary='" + summary + '\'' +
				", viewCount=" + viewCount +
				", supportcount=" + supportcount +
				", fileType='" + fileType + '\'' +
				", isSupportApp=" + isSupportApp +
				", knowledgeType='" + knowledgeType + '\'' +
				", teacherId='" + teacherId + '\'' +
				", teacherName='" + teacherName + '\'' +
				", teacherUserName='" + teacherUserName + '\'' +
				", satisfaction=" + satisfaction +
				", contribution=" + contribution +
				", avator='" + avator + '\'' +
				", teacherLevelName='" + teacherLevelName + '\'' +
				", tags='" + tags + '\'' +
				", sourceId='" + sourceId + '\'' +
				", studypersoncount=" + studypersoncount +
				", integral=" + integral +
				", averagecommentscore=" + averagecommentscore +
				", standardStudyScore=" + standardStudyScore +
				", goodAtField='" + goodAtField + '\'' +
				", updateDate='" + updateDate + '\'' +
				", position='" + position + '\'' +
				'}';
	}

	private int isUploadImg;//1: the knowledge has its own picture

	public int getIsUploadImg() {
		return isUploadImg;
	}
}
