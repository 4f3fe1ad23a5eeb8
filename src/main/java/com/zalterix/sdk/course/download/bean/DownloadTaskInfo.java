package com.zalterix.sdk.course.download.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalterix.sdk.course.lib.utils.CourseLogUtil;

/**
 * Description: 每一个课件的下载信息
 */
public class DownloadTaskInfo implements Parcelable {

    private static final String TAG = DownloadTaskInfo.class.getSimpleName();
    /**
     * Builds instances through the protected Parcel constructor, so its read order is what this
     * creator relies on.
     */
    public static final Parcelable.Creator<DownloadTaskInfo> CREATOR = new Creator<DownloadTaskInfo>() {
        @Override
        public DownloadTaskInfo createFromParcel(Parcel source) {
            return new DownloadTaskInfo(source);
        }

        @Override
        public DownloadTaskInfo[] newArray(int size) {
            return new DownloadTaskInfo[size];
        }
    };


    public boolean isH5() {
        return isH5;
    }

    public void setH5(boolean h5) {
        isH5 = h5;
    }

    private boolean isH5;
    private String sourceId;
    private String knowledgeId;
    private String fileId;
    private String fileName;
    private String filePath;
    private String picUrl;
    private int indexValue;
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    private String chapterTitle;

    public int getIndexValue() {
        return indexValue;
    }

    public void setIndexValue(int indexValue) {
        this.indexValue = indexValue;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * 任务ID
     */
    private String taskId;
    /**
     * 课程ID
     */
    private String courseId;
    /**
     * 课件ID
     */
    private String kngUrl;
    /**
     * 课程标题
     */
    private String title;
    /**
     * 课程状态
     */
    private int status = 11;
    /**
     * 下载进度
     */
    private String currentSize = "0";
    /**
     * 课程是否是加密课程
     * true 加密
     * false 不加密
     */
    private boolean isEnc = false;

    /**
     * 存储各种唯一标识
     */
    private String json;

    private String path;

    private String flag_id;
    private long downloadedSize;
    private long totalSize;

    private long createtime;

    /**
     * Leaves status at 11 and currentSize at "0" from the field initializers; every other field
     * stays null, 0 or false.
     */
    public DownloadTaskInfo() {

    }

    /**
     * Reads must follow exactly the order writeToParcel writes; swapping two reads of the same
     * type shifts values silently. isH5, picUrl, indexValue, model and chapterTitle are not in the
     * parcel, so a copy made here keeps their defaults: false, null and 0.
     */
    protected DownloadTaskInfo(Parcel in) {
        this.taskId = in.readString();
        this.knowledgeId = in.readString();
        this.sourceId = in.readString();
        this.fileId = in.readString();
        this.courseId = in.readString();
        this.kngUrl = in.readString();
        this.title = in.readString();
        this.status = in.readInt();
        this.currentSize = in.readString();
        // isEnc travels as one byte, and any nonzero byte reads back as true.
        this.isEnc = in.readByte() != 0;
        this.json = in.readString();
        this.fileName = in.readString();
        this.filePath = in.readString();
        this.flag_id = in.readString();
        this.downloadedSize = in.readLong();
        this.totalSize = in.readLong();
        this.path = in.readString();
        this.createtime = in.readLong();
    }

    /**
     * @param taskId       标识ID
     * @param courseId     课程ID
     * @param kngUrl       课件标识
     * @param title        课件标题
     * @param status       课件状态
     * @param currentSize  下载成都
     * @param infoTypeMode 存储 Json 集合
     */
    public DownloadTaskInfo(String taskId, String courseId, String kngUrl, String title, int status, String currentSize, String infoTypeMode) {
        this.taskId = taskId;
        this.courseId = courseId;
        this.kngUrl = kngUrl;
        this.title = title;
        this.status = status;
        this.currentSize = currentSize;
        this.json = infoTypeMode;
    }

    /**
     * @param taskId       标识ID
     * @param courseId     课程ID
     * @param kngUrl       课件标识
     * @param title        课件标题
     * @param status       课件状态
     * @param currentSize  下载成都
     * @param json 存储 Json 集合
     */
    public DownloadTaskInfo(String taskId, String courseId, String kngUrl,
                            String picUrl, String title,int status, String currentSize,int indexValue, String json) {
        this.taskId = taskId;
        this.courseId = courseId;
        this.kngUrl = kngUrl;
        this.picUrl = picUrl;
        this.title = title;
        this.status = status;
        this.currentSize = currentSize;

        this.indexValue = indexValue;
        this.json = json;
    }

    public DownloadTaskInfo(String taskId, String courseId, String kngUrl,
                            String picUrl, String title,int status, String currentSize,int indexValue, String chapterTitle,String json) {
        this.taskId = taskId;
        this.courseId = courseId;
        this.kngUrl = kngUrl;
        this.picUrl = picUrl;
        this.title = title;
        this.status = status;
        this.currentSize = currentSize;

        this.indexValue = indexValue;
        this.chapterTitle = chapterTitle;
        this.json = json;
    }

    public DownloadTaskInfo(String taskId, String courseId, String kngUrl,
                            String picUrl, String title,int status, String currentSize,int indexValue, String chapterTitle, String model, String json) {
        this.taskId = taskId;
        this.courseId = courseId;
        this.kngUrl = kngUrl;
        this.picUrl = picUrl;
        this.title = title;
        this.status = status;
        this.currentSize = currentSize;

        this.indexValue = indexValue;
        this.chapterTitle = chapterTitle;
        this.model = model;
        this.json = json;
    }

    /**
     * Same as the larger constructors but without indexValue, chapterTitle and model, which stay 0
     * or null.
     */
    public DownloadTaskInfo(String taskId, String courseId, String kngUrl,
                            String picUrl, String title,int status, String currentSize, String json) {
        this.taskId = taskId;
        this.courseId = courseId;
        this.kngUrl = kngUrl;
        this.picUrl = picUrl;
        this.title = title;
        this.status = status;
        this.currentSize = currentSize;
        this.json = json;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getKngUrl() {
        return kngUrl;
    }

    public void setKngUrl(String kngUrl) {
        this.kngUrl = kngUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCurrentSize() {
        return currentSize;
    }

    /**
     * @return 当前课程下载进度
     */
    public int getProgress() {
        // currentSize holds the progress as decimal text. Null or empty gives 0. Text that does
        // not parse as an int, such as "45.5", is logged and also gives 0. Example: "45" returns
        // 45.
        if (TextUtils.isEmpty(currentSize))
            return 0;
        try {
            return Integer.valueOf(currentSize);
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "getProgress-e: ", e);
        }
        return 0;
    }

    /**
     * @param progressint 设置当前课程下载进度
     */
    public void setProgress(int progressint) {
        try {
            // Stores the progress as text, so 80 becomes "80" and getProgress reads it back as 80.
            this.currentSize = String.valueOf(progressint);
        } catch (Exception e) {
            CourseLogUtil.e(TAG, "setProgress-e: ", e);
        }
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Accepts any text. A value that is not an integer makes getProgress return 0.
     */
    public void setCurrentSize(String currentSize) {
        this.currentSize = currentSize;
    }

    public boolean getEnc() {
        return isEnc;
    }

    public void setEnc(boolean enc) {
        isEnc = enc;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFlag_id() {
        return flag_id;
    }

    public void setFlag_id(String flag_id) {
        this.flag_id = flag_id;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.taskId);
        dest.writeString(this.knowledgeId);
        dest.writeString(this.sourceId);
        dest.writeString(this.fileId);
        dest.writeString(this.courseId);
        dest.writeString(this.kngUrl);
        dest.writeString(this.title);
        dest.writeInt(this.status);
        dest.writeString(this.currentSize);
        dest.writeByte(this.isEnc ? (byte) 1 : (byte) 0);
        dest.writeString(this.json);
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
        dest.writeString(this.flag_id);
        dest.writeLong(this.downloadedSize);
        dest.writeLong(this.totalSize);
        dest.writeString(this.path);
        dest.writeLong(this.createtime);
    }
}
