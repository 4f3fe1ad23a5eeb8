/*
 * Carries what one playback needs from the screen that opens the player: where the media comes
 * from, how the player should behave, and an optional advertisement to play first. A caller fills
 * it through one of two constructors, one for a downloaded item with a ready playUrl and one for
 * an online item identified by videoId and fileId, then sets the rest through setters. Being
 * Serializable, it can be put into an Intent or Bundle whole, which also serializes its
 * AdvertisementBean.
 */
package com.zalterix.sdk.course.bplayer.bean;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or removing a
 * field makes copies serialized before the change fail to read.
 */
public class PlayInfo implements java.io.Serializable {
    /**
     * current is an int here, unlike the boolean of the same name in BaiduBean and SelectBean;
     * both constructors store it as given.
     */
    private int current;
    private String fileId;
    private String title;
    private boolean verticalFull;
    private String playUrl;
    private String author;
    private String details;
    private String logoUrl;
    private boolean local;
    private String fileUrl;
    private String sourceOrgId;
    private String originType;
    private boolean preview;
    private boolean h5;
    private String clientIP;
    private String departId;
    private String versionType;
    private boolean localModel;
    /**
     * May be null when a caller passes none. The constructors store the reference they get without
     * copying it.
     */
    private AdvertisementBean advertisementBean;
    private boolean fullScreenOnly;
    /**
     * kngId, kngUrl, versionType, author, details, logoUrl and verticalFull are set by no
     * constructor; only their setters fill them.
     */
    private String kngId;
    private boolean downLoad;
    private boolean store;
    private boolean rateVisibility;
    private String kngUrl;
    private String videoId;

    /**
     * Leaves every String null, every boolean false and current 0, so the caller relies on setters
     * alone.
     */
    public PlayInfo() {
    }

    /** A downloaded item, played from its file. */
    public PlayInfo(String playUrl, String title, boolean local, boolean localModel, int current, boolean fullScreenOnly, AdvertisementBean advertisementBean) {
        // The online fields stay at their defaults here: videoId, fileId, fileUrl and clientIP are
        // null, and preview, h5, store, downLoad and rateVisibility are false.
        this.playUrl = playUrl;
        this.title = title;
        this.local = local;
        this.localModel = localModel;
        this.current = current;
        this.fullScreenOnly = fullScreenOnly;
        this.advertisementBean = advertisementBean;
    }

    /** An online item, resolved by its video and file ids. */
    public PlayInfo(String videoId, String fileId, String fileUrl, String sourceOrgId, String originType, boolean preview, boolean h5, String clientIP, String departId,
                    String title, boolean local, boolean store, int current, boolean fullScreenOnly, AdvertisementBean advertisementBean, boolean downLoad, boolean rateVisibility) {
        // playUrl stays null and localModel false here, so this object carries only the ids and
        // the fileUrl it is given.
        this.videoId = videoId;
        this.fileId = fileId;
        this.fileUrl = fileUrl;
        this.sourceOrgId = sourceOrgId;
        this.originType = originType;
        this.preview = preview;
        this.h5 = h5;
        this.clientIP = clientIP;
        this.departId = departId;
        this.title = title;
        this.local = local;
        this.store = store;
        this.current = current;
        this.fullScreenOnly = fullScreenOnly;
        this.advertisementBean = advertisementBean;
        this.downLoad = downLoad;
        this.rateVisibility = rateVisibility;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVerticalFull() {
        return verticalFull;
    }

    public void setVerticalFull(boolean verticalFull) {
        this.verticalFull = verticalFull;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSourceOrgId() {
        return sourceOrgId;
    }

    public void setSourceOrgId(String sourceOrgId) {
        this.sourceOrgId = sourceOrgId;
    }

    public String getOriginType() {
        return originType;
    }

    public void setOriginType(String originType) {
        this.originType = originType;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isH5() {
        return h5;
    }

    public void setH5(boolean h5) {
        this.h5 = h5;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public String getDepartId() {
        return departId;
    }

    public void setDepartId(String departId) {
        this.departId = departId;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }

    public boolean isLocalModel() {
        return localModel;
    }

    public void setLocalModel(boolean localModel) {
        this.localModel = localModel;
    }

    public AdvertisementBean getAdvertisementBean() {
        return advertisementBean;
    }

    /**
     * Replaces the reference, so later changes to the bean, such as its played flag, are seen
     * through this object.
     */
    public void setAdvertisementBean(AdvertisementBean advertisementBean) {
        this.advertisementBean = advertisementBean;
    }

    public boolean isFullScreenOnly() {
        return fullScreenOnly;
    }

    public void setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
    }

    public String getKngId() {
        return kngId;
    }

    public void setKngId(String kngId) {
        this.kngId = kngId;
    }

    public boolean isDownLoad() {
        return downLoad;
    }

    public void setDownLoad(boolean downLoad) {
        this.downLoad = downLoad;
    }

    public boolean isStore() {
        return store;
    }

    public void setStore(boolean store) {
        this.store = store;
    }

    public boolean isRateVisibility() {
        return rateVisibility;
    }

    public void setRateVisibility(boolean rateVisibility) {
        this.rateVisibility = rateVisibility;
    }

    public String getKngUrl() {
        return kngUrl;
    }

    public void setKngUrl(String kngUrl) {
        this.kngUrl = kngUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
