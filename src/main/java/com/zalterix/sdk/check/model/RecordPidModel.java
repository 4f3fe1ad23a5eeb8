package com.zalterix.sdk.check.model;

import java.io.Serializable;

public class RecordPidModel implements Serializable {

    private String pid;
    private String firstPid;
    private String secondPid;
    private String thirdPid;

    /**
     * Leaves all four ids null.
     */
    public RecordPidModel() {
    }

    /**
     * Does not set pid; only setPid assigns it.
     */
    public RecordPidModel(String firstPid, String secondPid,String thirdPid) {
        this.firstPid = firstPid;
        this.secondPid = secondPid;
        this.thirdPid = thirdPid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getFirstPid() {
        return firstPid;
    }

    public void setFirstPid(String firstPid) {
        this.firstPid = firstPid;
    }

    public String getSecondPid() {
        return secondPid;
    }

    public void setSecondPid(String secondPid) {
        this.secondPid = secondPid;
    }

    public String getThirdPid() {
        return thirdPid;
    }

    public void setThirdPid(String thirdPid) {
        this.thirdPid = thirdPid;
    }
}
