/*
 * Holds one expert record in four string fields with plain getters and setters and no checks, so
 * whatever is set, null included, comes back unchanged. It is Serializable, so it can be put in an
 * Intent extra or a Bundle.
 */
package com.zalterix.community.bean;

import java.io.Serializable;

/**
 * One expert of the community's expert list (cm/expert/expertList/noPage): display name, user
 * name, head picture and technical field. Any field may be null when the server leaves it out.
 */
public class Expert implements Serializable {
    private String cName;
    private String userName;
    private String headPictureUrl;
    private String technical;

    public String getCName() {
        return cName;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public String getTechnical() {
        return technical;
    }

    public void setTechnical(String technical) {
        this.technical = technical;
    }
}
