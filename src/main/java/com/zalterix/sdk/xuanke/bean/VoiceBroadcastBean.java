/*
 * Describes one row of a voice broadcast: text, a voice url with its duration, an optional url
 * with a size, and a read mark. It is a flat mutable holder; type picks the row layout, and
 * nothing here checks that the other fields fit that type.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * One entry of a voice broadcast work.
 */
public class VoiceBroadcastBean implements Serializable {

    private String text;
    private String voiceUrl;
    /**
     * There is no range check, so a type outside 1 to 5 is stored as given.
     */
    private int type; // 1 to 5: which row layout
    private String headDirectory;
    private String url;
    private String content;
    /**
     * Starts false and changes only through setRead; nothing here clears it again.
     */
    private boolean read;
    private int duration; // seconds
    /**
     * hight and width default to 0 when unset, which cannot be told apart from a real zero size.
     */
    private int hight;
    private int width;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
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

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getHight() {
        return hight;
    }

    public void setHight(int hight) {
        this.hight = hight;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
