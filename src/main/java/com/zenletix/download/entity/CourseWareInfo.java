package com.zenletix.download.entity;

import java.io.Serializable;

/**
 * Serializable copy of the courseware fields, plus the course name and image path. Unlike
 * CourseWare, it has no filesize field.
 */
public class CourseWareInfo implements Serializable {
	/**
	 * Changing this value makes previously serialised instances unreadable.
	 */
	private static final long serialVersionUID = 320226649L;
	private String id;
	private String courseId;
	private String sourceId;
	private String title;
	private String knowledgeType;
	private String fileType;
	private String knowledgeFileUrl;
	private String standardStudyHours;
	private String standardStudyScore;
	private String status;
	private String actualStudyHours;
	private String actualObtainedScore;
	private String studySchedule;
	private String iscontrolstudyorder;
	private String ismuststudy;
	private String isSupportApp;
	private long currentSize;
	private long totalSize;
	private int sourceType;
	/**
	 * Starts at 11 unless the full constructor sets it.
	 */
	private int downloadstatus = 11;
	
	/**
	 * Both fields are declared in one statement; they are set only by the full constructor or
	 * their setters.
	 */
	private String courseName,imagePath;

	/**
	 * Takes every field in declaration order, with courseName and imagePath last; positional
	 * String parameters are easy to swap without any compile error.
	 */
	public CourseWareInfo(String id, String courseId, String sourceId,
						  String title, String knowledgeType, String fileType,
						  String knowledgeFileUrl, String standardStudyHours,
						  String standardStudyScore, String status,
						  String actualStudyHours, String actualObtainedScore,
						  String studySchedule, String iscontrolstudyorder,
						  String ismuststudy, String isSupportApp, long currentSize,
						  long totalSize, int sourceType, int downloadstatus,
						  String courseName,String imagePath) {
		this.id = id;
		this.courseId = courseId;
		this.sourceId = sourceId;
		this.title = title;
		this.knowledgeType = knowledgeType;
		this.fileType = fileType;
		this.knowledgeFileUrl = knowledgeFileUrl;
		this.standardStudyHours = standardStudyHours;
		this.standardStudyScore = standardStudyScore;
		this.status = status;
		this.actualStudyHours = actualStudyHours;
		this.actualObtainedScore = actualObtainedScore;
		this.studySchedule = studySchedule;
		this.iscontrolstudyorder = iscontrolstudyorder;
		this.ismuststudy = ismuststudy;
		this.isSupportApp = isSupportApp;
		this.currentSize = currentSize;
		this.totalSize = totalSize;
		this.sourceType = sourceType;
		this.downloadstatus = downloadstatus;
		this.courseName = courseName;
		this.imagePath = imagePath;
	}

	/**
	 * The no-argument form leaves every field null or zero, except downloadstatus, which is 11.
	 */
	public CourseWareInfo() {}

	@Override
	public String toString() {
		return "CourseWareInfo{" +
				"id='" + id + '\'' +
				", courseId='" + courseId + '\'' +
				", sourceId='" + sourceId + '\'' +
				", title='" + title + '\'' +
				", knowledgeType='" + knowledgeType + '\'' +
				", fileType='" + fileType + '\'' +
				", knowledgeFileUrl='" + knowledgeFileUrl + '\'' +
				", standardStudyHours='" + standardStudyHours + '\'' +
				", standardStudyScore='" + standardStudyScore + '\'' +
				", status='" + status + '\'' +
				", actualStudyHours='" + actualStudyHours + '\'' +
				", actualObtainedScore='" + actualObtainedScore + '\'' +
				", studySchedule='" + studySchedule + '\'' +
				", iscontrolstudyorder='" + iscontrolstudyorder + '\'' +
				", ismuststudy='" + ismuststudy + '\'' +
				", isSupportApp='" + isSupportApp + '\'' +
				", courseName='" + courseName + '\'' +
				", imagePath='" + imagePath + '\'' +
				", currentSize=" + currentSize +
				", totalSize=" + totalSize +
				", sourceType=" + sourceType +
				", downloadstatus=" + downloadstatus +
				'}';
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getKnowledgeFileUrl() {
		return knowledgeFileUrl;
	}

	public void setKnowledgeFileUrl(String knowledgeFileUrl) {
		this.knowledgeFileUrl = knowledgeFileUrl;
	}

	public String getStandardStudyHours() {
		return standardStudyHours;
	}

	public void setStandardStudyHours(String standardStudyHours) {
		this.standardStudyHours = standardStudyHours;
	}

	public String getStandardStudyScore() {
		return standardStudyScore;
	}

	public void setStandardStudyScore(String standardStudyScore) {
		this.standardStudyScore = standardStudyScore;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getActualStudyHours() {
		return actualStudyHours;
	}

	public void setActualStudyHours(String actualStudyHours) {
		this.actualStudyHours = actualStudyHours;
	}

	public String getActualObtainedScore() {
		return actualObtainedScore;
	}

	public void setActualObtainedScore(String actualObtainedScore) {
		this.actualObtainedScore = actualObtainedScore;
	}

	public String getStudySchedule() {
		return studySchedule;
	}

	public void setStudySchedule(String studySchedule) {
		this.studySchedule = studySchedule;
	}

	public String getIscontrolstudyorder() {
		return iscontrolstudyorder;
	}

	public void setIscontrolstudyorder(String iscontrolstudyorder) {
		this.iscontrolstudyorder = iscontrolstudyorder;
	}

	public String getIsmuststudy() {
		return ismuststudy;
	}

	public void setIsmuststudy(String ismuststudy) {
		this.ismuststudy = ismuststudy;
	}

	public String getIsSupportApp() {
		return isSupportApp;
	}

	public void setIsSupportApp(String isSupportApp) {
		this.isSupportApp = isSupportApp;
	}

	public long getCurrentSize() {
		return currentSize;
	}

	public void setCurrentSize(long currentSize) {
		this.currentSize = currentSize;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public int getSourceType() {
		return sourceType;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public int getDownloadstatus() {
		return downloadstatus;
	}

	public void setDownloadstatus(int downloadstatus) {
		this.downloadstatus = downloadstatus;
	}

	/**
	 * May be null if this object was built with the no-argument constructor.
	 */
	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
}
