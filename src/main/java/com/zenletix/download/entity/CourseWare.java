package com.zenletix.download.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.galleren.myvideo.download.model.DownloadItem;
import com.zenletix.widget.SlideView;

/**
 * Parcelable courseware record. It both serialises and reads from a Parcel with a fixed field
 * order.
 */
public class CourseWare implements Parcelable {
	/**
	 * Parcelable does not use this value; only Java serialisation would.
	 */
	private static final long serialVersionUID = 3566131504320226649L;
	public String id;
	public String courseId;
	public String sourceId;
	public String title;
	private String knowledgeType;
	private String fileType;
	public String knowledgeFileUrl;
	private String standardStudyHours;
	private String standardStudyScore;
	private String status;
	private String actualStudyHours;
	private String actualObtainedScore;
	private String studySchedule;
	private String iscontrolstudyorder;
	private String ismuststudy;
	private String isSupportApp;
	public long currentSize;
	public long totalSize;
	public int sourceType;
	/**
	 * Defaults to 11 when an object is created without a status; the Parcel constructor and the
	 * full constructor overwrite it.
	 */
	private int downloadstatus = 11;
	private int filesize;
	/** The download list's state of this file (older download list), and its row there. */
	private DownloadItem downloadItem;
	public SlideView slideView;
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. filesize is neither written nor
	 * read, so it comes back as 0 after a Parcel round trip.
	 */
	private CourseWare( Parcel src) {
		id = src.readString();
		courseId = src.readString();
		sourceId = src.readString();
		title = src.readString();
		knowledgeType = src.readString();
		fileType = src.readString();
		knowledgeFileUrl = src.readString();
		standardStudyHours = src.readString();
		standardStudyScore = src.readString();
		status = src.readString();
		actualStudyHours = src.readString();
		actualObtainedScore = src.readString();
		studySchedule = src.readString();
		iscontrolstudyorder = src.readString();
		ismuststudy = src.readString();
		isSupportApp = src.readString();
		currentSize = src.readLong();
		totalSize = src.readLong();
		sourceType = src.readInt();
		downloadstatus = src.readInt();
	}
	 
	/**
	 * Sets every field except filesize, which stays 0 until setFilesize is called.
	 */
	public CourseWare(String id, String courseId, String sourceId, String title,
			String knowledgeType, String fileType, String knowledgeFileUrl,
			String standardStudyHours, String standardStudyScore,
			String status, String actualStudyHours,
			String actualObtainedScore, String studySchedule,
			String iscontrolstudyorder, String ismuststudy,
			String isSupportApp, long currentSize, long totalSize,
			int sourceType, int downloadstatus) {
		super();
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
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(courseId);
		dest.writeString(sourceId);
		dest.writeString(title);
		dest.writeString(knowledgeType);
		dest.writeString(fileType);
		dest.writeString(knowledgeFileUrl);
		dest.writeString(standardStudyHours);
		dest.writeString(standardStudyScore);
		dest.writeString(status);
		dest.writeString(actualStudyHours);
		dest.writeString(actualObtainedScore);
		dest.writeString(studySchedule);
		dest.writeString(iscontrolstudyorder);
		dest.writeString(ismuststudy);
		dest.writeString(isSupportApp);
		dest.writeLong(currentSize);
		dest.writeLong(totalSize);
		dest.writeInt(sourceType);
		dest.writeInt(downloadstatus);
	}

	/**
	 * Required by Parcelable so the platform can rebuild instances and arrays from a Parcel.
	 */
	public static final Creator<CourseWare> CREATOR = new Creator<CourseWare>() {
		@Override
		public CourseWare createFromParcel(Parcel source) {
			return new CourseWare(source);
		}

		@Override
		public CourseWare[] newArray(int size) {
			return new CourseWare[size];
		}
	};

	/**
	 * Leaves every field empty except downloadstatus, which is 11.
	 */
	public CourseWare() {}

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
	 * The adapter multiplies this value by 1024 when showing it, and treats zero or negative as
	 * unknown.
	 */
	public int getFilesize() {
		return filesize;
	}

	public void setFilesize(int filesize) {
		this.filesize = filesize;
	}


	public DownloadItem getDownloadItem() {
		return downloadItem;
	}

	public void setDownloadItem(DownloadItem downloadItem) {
		this.downloadItem = downloadItem;
	}
}
