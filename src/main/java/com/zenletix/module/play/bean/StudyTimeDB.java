package com.zenletix.module.play.bean;

import com.zalterix.db.PrimaryKey;
import com.zalterix.db.TableName;
import com.zalterix.db.Transient;

import java.io.Serializable;
import java.util.UUID;

/**
 * Rows live in com_zenletix_bean_studytimedb. The name is fixed here, so renaming the class does not
 * change the table.
 */
@TableName(name = "com_zenletix_bean_studytimedb")
public class StudyTimeDB implements Serializable {
    private static final @Transient long serialVersionUID = 225097747450545407L;
    @PrimaryKey
    private String mainId = UUID.randomUUID().toString();
    private String userId;
    private String courseId;
    private String knowledgeUrl;
    private long studyTime;
    /**
     * int here, while StudyTimeModuleADB stores sourceType as a String.
     */
    private int sourceType;
    private String pId;//父id
    private String fileId;// 文件id

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getKnowledgeUrl() {
        return knowledgeUrl;
    }

    public void setKnowledgeUrl(String knowledgeUrl) {
        this.knowledgeUrl = knowledgeUrl;
    }

    public long getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(long studyTime) {
        this.studyTime = studyTime;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
