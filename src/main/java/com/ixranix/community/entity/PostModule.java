package com.ixranix.community.entity;

import java.io.Serializable;

/**
 * Post payload for the publish screen. Both constructors set the shared fields. Only the first
 * sets rewardPoint, and only the second sets linkUrl and videlLength; whichever is not set stays 0
 * or null.
 */
public class PostModule implements Serializable {
    private int type;//发布界面类型
    private String catalogName;//版块名
    private String content;//发布内容
    private String description;//描述
    private String catalogId;
    private int shareSetting;//分享设置
    private String imageUrl;
    private int rewardPoint;//悬赏积分
    private int isAnonymous;//是否匿名
    /**
     * imageSize is a String and is stored as passed, without any parsing.
     */
    private String imageSize;
    private String linkUrl;
    private int videlLength;
    private String id;

    /**
     * Reward variant: linkUrl stays null and videlLength stays 0. imageSize comes before
     * rewardPoint here, unlike the field order.
     */
    public PostModule(String id, int type, String catalogName, String content, String description, String catalogId,
                      int shareSetting, String imageUrl, String imageSize, int rewardPoint, int isAnonymous) {
        this.id = id;
        this.type = type;
        this.catalogName = catalogName;
        this.content = content;
        this.description = description;
        this.catalogId = catalogId;
        this.shareSetting = shareSetting;
        this.imageUrl = imageUrl;
        this.rewardPoint = rewardPoint;
        this.isAnonymous = isAnonymous;
        this.imageSize = imageSize;
    }

    /**
     * Link or video variant: rewardPoint stays 0. imageUrl, imageSize and linkUrl are adjacent
     * String arguments, so swapping them still compiles.
     */
    public PostModule(String id, int type, String catalogName, String content, String description, String catalogId,
                      int shareSetting, String imageUrl, String imageSize, String linkUrl, int isAnonymous, int videlLength) {
        this.id = id;
        this.type = type;
        this.catalogName = catalogName;
        this.content = content;
        this.description = description;
        this.catalogId = catalogId;
        this.shareSetting = shareSetting;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.isAnonymous = isAnonymous;
        this.videlLength = videlLength;
        this.imageSize = imageSize;
    }

    public String getImageSize() {
        return imageSize;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public int getShareSetting() {
        return shareSetting;
    }

    public void setShareSetting(int shareSetting) {
        this.shareSetting = shareSetting;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(int rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public int getVidelLength() {
        return videlLength;
    }

    public void setVidelLength(int videlLength) {
        this.videlLength = videlLength;
    }
}
