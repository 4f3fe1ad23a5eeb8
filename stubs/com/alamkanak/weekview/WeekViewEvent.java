// Stand-in for the WeekView calendar library's WeekViewEvent in the app's fork of
// com.alamkanak:android-week-view, where an event is a meeting as the meeting server sends it
// (meetingId, topic, start_time, duration in minutes, host_id, permission) plus the start, end and
// colour the view draws it with.
package com.alamkanak.weekview;

import java.io.Serializable;
import java.util.Calendar;

public class WeekViewEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String meetingId;
    private String topic;
    private String start_time;
    private long duration;
    private String host_id;
    private int permission;

    private transient Calendar mStartTime;
    private transient Calendar mEndTime;
    private transient int mColor;

    public String getMeetingId() {
        return meetingId;
    }

    public String getTopic() {
        return topic;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getDuration() {
        return duration;
    }

    public String getHost_id() {
        return host_id;
    }

    public int getPermission() {
        return permission;
    }

    public Calendar getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(Calendar mStartTime) {
        this.mStartTime = mStartTime;
    }

    public Calendar getmEndTime() {
        return mEndTime;
    }

    public void setmEndTime(Calendar mEndTime) {
        this.mEndTime = mEndTime;
    }

    public int getmColor() {
        return mColor;
    }

    public void setmColor(int mColor) {
        this.mColor = mColor;
    }
}
