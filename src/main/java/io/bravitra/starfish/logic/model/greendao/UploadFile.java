package io.bravitra.starfish.logic.model.greendao;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.bravitra.starfish.common.log.Logger;
import io.bravitra.starfish.common.util.FileUtil;

import org.json.JSONObject;

/**
 * Upload task record. state takes one of the FILE_* codes, and every field is boxed, so any of
 * them may be null.
 */
@NBSInstrumented 
public class UploadFile {

    public static final int FILE_READY   = 0; // wait to upload
    public static final int FILE_DOING   = 1; // uploading
    public static final int FILE_PAUSE   = 2; // pause to upload
    public static final int FILE_CANCEL  = 3; // cancel to upload
    public static final int FILE_SUCCEED = 4; // upload finished
    public static final int FILE_FAILURE = 5; // upload failed

    /**
     * Indexed by the FILE_* codes, and its order must follow them. Entry 0 (FILE_READY) is empty,
     * and getJson never emits it.
     */
    public static final String[] stateStr = { "", "progress", "pause", "cancel", "success", "error"};

    private Long uuid;

    private Long userID;

    private Long orgID;

    private String jsJson;

    private String httpJson;

    private String filePath;

    private Boolean isDirectory;

    private Long fileSize;

    private Double progress;

    private Long fileID;

    private Integer state;

    private Long completeTime;

    public UploadFile() {

    }

    public UploadFile(Long uuid) {
        this.uuid = uuid;
    }

    public UploadFile(Long uuid, Long userID, Long orgID, String jsJson, String httpJson, String filePath, Boolean isDirectory, Long fileSize, Double progress, Long fileID, Integer state, Long completeTime) {
        this.uuid = uuid;
        this.userID = userID;
        this.orgID = orgID;
        this.jsJson = jsJson;
        this.httpJson = httpJson;
        this.filePath = filePath;
        this.isDirectory = isDirectory;
        this.fileSize = fileSize;
        this.progress = progress;
        this.fileID = fileID;
        this.state = state;
        this.completeTime = completeTime;
    }

    public Long getUuid() {
        return uuid;
    }

    public void setUuid(Long uuid) {
        this.uuid = uuid;
    }

    public Long getUserID() {
        return userID;
    }

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public Long getOrgID() {
        return orgID;
    }

    public void setOrgID(Long orgID) {
        this.orgID = orgID;
    }

    public String getJsJson() {
        return jsJson;
    }

    public void setJsJson(String jsJson) {
        this.jsJson = jsJson;
    }

    public String getHttpJson() {
        return httpJson;
    }

    public void setHttpJson(String httpJson) {
        this.httpJson = httpJson;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Boolean getIsDirectory() {
        return isDirectory;
    }

    public void setIsDirectory(Boolean isDirectory) {
        this.isDirectory = isDirectory;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public Double getProgress() {
        return progress;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public Long getFileID() {
        return fileID;
    }

    public void setFileID(Long fileID) {
        this.fileID = fileID;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(Long completeTime) {
        this.completeTime = completeTime;
    }

    /**
     * Builds the payload from the stored fields. Any failure, such as a null or invalid jsJson, is
     * logged, and the fields added so far are returned, possibly just an empty object.
     */
    public JSONObject getDataJson() {
        JSONObject data = new JSONObject();
        try {
            JSONObject jsJson = NBSJSONObjectInstrumentation.init(getJsJson());
            // Only "extra" is copied from jsJson; other keys in it are dropped.
            if (!jsJson.isNull("extra"))
                data.put("extra", jsJson.get("extra"));
            if (httpJson != null) {
                JSONObject httpJsonObj = NBSJSONObjectInstrumentation.init(httpJson);
                data.put("httpData", httpJsonObj);
            }
            // JSONObject.put drops the key when the value is null, so unset fields are left out
            // rather than written as null.
            data.put("fileId", fileID);
            data.put("progress", progress);
            data.put("isDirectory", isDirectory);
            data.put("fileName", FileUtil.getFileName(filePath));
            data.put("uuid", uuid);
            data.put("fileSize", fileSize);
        } catch (Exception e) {
            Logger.logException(e);
        }

        return data;
    }

    public JSONObject getJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("data", getDataJson());
            // Only codes 1 to 5 add "state". A READY or out-of-range state leaves the key out; a
            // null state throws on unboxing and is logged, but "data" is still returned.
            if (state > 0 && state < stateStr.length)
                result.put("state", stateStr[state]);
        } catch (Exception e) {
            Logger.logException(e);
        }

        return result;
    }

}
