/*
 * Serializable bean that carries one picture address through a single settable imageUrl, which is
 * null until set.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An uploaded picture of a post.
 */
public class CommunityImageModule implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
