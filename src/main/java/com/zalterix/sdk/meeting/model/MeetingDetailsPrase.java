/*
 * Read-only model of one meeting's details, with a nested attendee type. There are no setters or
 * constructors, so the fields get values only through reflective parsing or Java deserialization
 * and are then read through getters.
 */
package com.zalterix.sdk.meeting.model;

import java.io.Serializable;
import java.util.List;

/**
 * A meeting's details as the meeting server sends them, with its attendees.
 */
public class MeetingDetailsPrase implements Serializable {
    /**
     * Fixed at 1L so serialized instances stay readable after compatible field changes; the nested
     * class does the same.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String zoomHostId;
    private String topic;
    private String meetingRoomName;
    /**
     * isHost and isHostOrAttendee are Strings here and isCreator is an int, while Meeting.isHost
     * is an int, so the two models cannot be copied field for field.
     */
    private String isHost;
    private String hostName;
    private String password;
    /**
     * False when nothing set it.
     */
    private boolean option_jbh;
    private String start_time;
    private String end_time;
    private int capacity;
    private String host_id;
    private String creatorName;
    private int isCreator;
    private String isHostOrAttendee;
    /**
     * Null when the source carried no attendee list.
     */
    private List<MeetingDetailsAttendees> attendees;

    public static class MeetingDetailsAttendees implements Serializable {
        private static final long serialVersionUID = 1L;
        private String userId;
        private String userName;
        private String userLogoUrl;
        /**
         * Each attendee's own response code, kept as a String like Meeting.responseCode.
         */
        private String responseCode;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserLogoUrl() {
            return userLogoUrl;
        }

        public String getResponseCode() {
            return responseCode;
        }
    }

    public String getId() {
        return id;
    }

    public String getZoomHostId() {
        return zoomHostId;
    }

    public String getTopic() {
        return topic;
    }

    public String getMeetingRoomName() {
        return meetingRoomName;
    }

    public String getIsHost() {
        return isHost;
    }

    public String getHostName() {
        return hostName;
    }

    public String getPassword() {
        return password;
    }

    public boolean isOption_jbh() {
        return option_jbh;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getCapacity() {
        return capacity;
    }

    public String getHost_id() {
        return host_id;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public int getIsCreator() {
        return isCreator;
    }

    public String getIsHostOrAttendee() {
        return isHostOrAttendee;
    }

    public List<MeetingDetailsAttendees> getAttendees() {
        return attendees;
    }
}
