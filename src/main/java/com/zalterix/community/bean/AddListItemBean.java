package com.zalterix.community.bean;

import java.io.Serializable;

/**
 * Plain serializable holder for one item in an add list: photo paths, text, a position index and a
 * mark. Every field may be null (or 0 for nowIndex) until set.
 */
public class AddListItemBean implements Serializable{
    private String photoPath;
    private String context;
    private int nowIndex;
    private String photoFullPath;
    private String mark;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }



    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
    public int getNowIndex() {
        return nowIndex;
    }

    public void setNowIndex(int nowIndex) {
        this.nowIndex = nowIndex;
    }

    /**
     * Kept apart from photoPath; nothing in this class ties the two paths together or checks they
     * match.
     */
    public String getPhotoFullPath() {
        return photoFullPath;
    }

    public void setPhotoFullPath(String photoFullPath) {
        this.photoFullPath = photoFullPath;
    }


    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
