/*
 * Holds the signed-in user of moments with their organisation ids. Every field is a String that
 * stays null until set, and nothing is checked or derived.
 */
package com.ixranix.justmoment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user of moments, and their organisation.
 */
public class MomentUser implements Serializable {
    private String pid;
    private String fullName;
    /**
     * imageUrl and logoUrl are two separate pictures, held side by side.
     */
    private String imageUrl;
    private String logoUrl;
    /**
     * orgId and orgCode are both kept, and neither is derived from the other.
     */
    private String orgId;
    private String orgCode;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }
}
