package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * One entry of a voice broadcast work.
 */
public class VoiceBroadcastBean implements Serializable {

    private String text;
    private String voiceUrl;
    private String type;
    private String headDirectory;
    private String url;
    private String content;
    private boolean read;
    private String duration;
    private String hight;
    private String width;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHeadDirectory() {
        return headDirectory;
    }

    public void setHeadDirectory(String headDirectory) {
        this.headDirectory = headDirectory;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getHight() {
        return hight;
    }

    public void setHight(String hight) {
        this.hight = hight;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

}
