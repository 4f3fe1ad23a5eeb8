/*
 * Serializable holder of one meeting room entry's pid, name, capacity, hostId and viewType, so it
 * can travel in an Intent or Bundle. Unset ints read as 0 and unset strings as null, so a capacity
 * of 0 cannot be told from a missing one.
 */
package com.zalterix.sdk.meeting.model;

public class CommonMeeting implements java.io.Serializable {
    private String pid;
    private String name;
    private int capacity;
    private String hostId;
    private int viewType;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
