/*
 * Serializable carrier of a share's title, picture address and JSON text. It is filled either all
 * at once by the three-argument constructor or field by field through setters.
 */
package com.ixranix.community.event;

import java.io.Serializable;

/**
 * A knowledge item to share into the community: its title, picture and the item itself as JSON
 * (the link of the post).
 */
public class KngShareBean implements Serializable {
    private String title;
    private String imageUrl;
    /**
     * Held as a String and never parsed here. Readers must parse it themselves, and malformed text
     * is not detected.
     */
    private String kngJson;

    public KngShareBean() {
    }

    public KngShareBean(String title, String imageUrl, String kngJson) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.kngJson = kngJson;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getKngJson() {
        return kngJson;
    }

    public void setKngJson(String kngJson) {
        this.kngJson = kngJson;
    }
}
