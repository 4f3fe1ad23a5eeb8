/*
 * Serializable user entry carrying an id, a full name, an email and a separate userName, with
 * plain getters and setters and null defaults.
 */
package com.zalterix.sdk.meeting.model;

public class Users implements java.io.Serializable {
    private String userId;
    private String fullName;
    private String email;
    /**
     * Distinct from fullName; neither is filled from the other, so each must be set where it is
     * shown.
     */
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
