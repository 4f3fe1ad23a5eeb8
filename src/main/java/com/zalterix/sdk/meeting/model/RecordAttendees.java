/*
 * Serializable name-and-email pair for one person in a recording's attendee list, with plain
 * accessors; both fields default to null.
 */
package com.zalterix.sdk.meeting.model;

public class RecordAttendees implements java.io.Serializable {
    private String name;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
