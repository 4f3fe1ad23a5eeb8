/*
 * Plain holder that WebViewUtil fills from the extraction answer: title and text are empty strings
 * when missing, and the picture list is never null there and holds only non-empty addresses.
 */
package com.zalterix.webview.utils;

import java.util.List;

/**
 * What the page extraction service reads from a web page: its title, its text and the addresses
 * of its pictures.
 */
public class WebAppModel {

    private String title;
    private String text;
    private List<String> picture;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }
}
