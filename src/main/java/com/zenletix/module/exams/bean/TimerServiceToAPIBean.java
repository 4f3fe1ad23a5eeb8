package com.zenletix.module.exams.bean;

import java.io.Serializable;

public class TimerServiceToAPIBean implements Serializable{

    /**
     * Fixed so instances serialized earlier stay readable after fields are added. Changing it
     * breaks older data.
     */
    private static final long serialVersionUID = 1905122041933330097L;

    private String uniqueId;
    private int usedTime;
    private int isHalfLeaveTime;

    public int getUsedTime() {
        return usedTime;
    }

    public void setUsedTime(int usedTime) {
        this.usedTime = usedTime;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getIsHalfLeaveTime() {
        return isHalfLeaveTime;
    }

    public void setIsHalfLeaveTime(int isHalfLeaveTime) {
        this.isHalfLeaveTime = isHalfLeaveTime;
    }
}
