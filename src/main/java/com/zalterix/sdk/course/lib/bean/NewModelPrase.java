/*
 * The parsed play model that OnNewModelCallBack.onSuccess hands over: a file type, two flags, full
 * URLs per format, the nested NewPlayListItem and the watermark settings. It only stores what it
 * is given, so every String and nested object is null and each flag false until set.
 */
package com.zalterix.sdk.course.lib.bean;

/**
 * Every nested type is Serializable as well, so the whole model, lists included, serializes as
 * long as the lists themselves are serializable ones such as ArrayList.
 */
public class NewModelPrase implements java.io.Serializable {
    private String fileType;
    private boolean newModel;
    /**
     * Returned by reference, so changes made through the getter's result show up in this model.
     */
    private NewPlayListItem newPlayListItem;
    private String imageFullUrl;
    private boolean localModel;
    /**
     * One field per format; nothing here ties the filled URLs to fileType, so a reader must handle
     * null for any format.
     */
    private String m3u8FullUrl;
    private String mp4FullUrl;
    private String smp4FullUrl;
    private String mp3FullUrl;
    private String pdfFullUrl;
    private String zipFullUrl;
    private WaterMarkBean watermarkConfig;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public boolean isNewModel() {
        return newModel;
    }

    public void setNewModel(boolean newModel) {
        this.newModel = newModel;
    }

    public NewPlayListItem getNewPlayListItem() {
        return newPlayListItem;
    }

    public void setNewPlayListItem(NewPlayListItem newPlayListItem) {
        this.newPlayListItem = newPlayListItem;
    }

    public String getImageFullUrl() {
        return imageFullUrl;
    }

    public void setImageFullUrl(String imageFullUrl) {
        this.imageFullUrl = imageFullUrl;
    }

    public boolean isLocalModel() {
        return localModel;
    }

    public void setLocalModel(boolean localModel) {
        this.localModel = localModel;
    }

    public String getM3u8FullUrl() {
        return m3u8FullUrl;
    }

    public void setM3u8FullUrl(String m3u8FullUrl) {
        this.m3u8FullUrl = m3u8FullUrl;
    }

    public String getMp4FullUrl() {
        return mp4FullUrl;
    }

    public void setMp4FullUrl(String mp4FullUrl) {
        this.mp4FullUrl = mp4FullUrl;
    }

    public String getSmp4FullUrl() {
        return smp4FullUrl;
    }

    public void setSmp4FullUrl(String smp4FullUrl) {
        this.smp4FullUrl = smp4FullUrl;
    }

    public String getMp3FullUrl() {
        return mp3FullUrl;
    }

    public void setMp3FullUrl(String mp3FullUrl) {
        this.mp3FullUrl = mp3FullUrl;
    }

    public String getPdfFullUrl() {
        return pdfFullUrl;
    }

    public void setPdfFullUrl(String pdfFullUrl) {
        this.pdfFullUrl = pdfFullUrl;
    }

    public String getZipFullUrl() {
        return zipFullUrl;
    }

    public void setZipFullUrl(String zipFullUrl) {
        this.zipFullUrl = zipFullUrl;
    }

    public WaterMarkBean getWatermarkConfig() {
        return watermarkConfig;
    }

    public void setWatermarkConfig(WaterMarkBean watermarkConfig) {
        this.watermarkConfig = watermarkConfig;
    }
}
