package com.zalterix.http;

import com.zalterix.db.PrimaryKey;
import com.zalterix.db.Transient;

import java.io.Serializable;
import java.util.UUID;

/**
 * Instances are serializable and keyed by id.
 */
public class ErrorMsgInfo implements Serializable{
    @Transient
    private static final long serialVersionUID = 225450545407L;
    @PrimaryKey
    public String id = UUID.randomUUID().toString();
    /**
     * Text fields start as empty strings, not null. The setters still accept null.
     */
    public String stackTraceDate = "";
    public String stackTraceString = "";
    public String stackTraceDes = "";
    public String historyList = "";
    /**
     * New records start with appIsPrint at 0.
     */
    public int appIsPrint = 0;

    public String getStackTraceString() {
        return stackTraceString;
    }

    public void setStackTraceString(String stackTraceString) {
        this.stackTraceString = stackTraceString;
    }

    public String getStackTraceDes() {
        return stackTraceDes;
    }

    public void setStackTraceDes(String stackTraceDes) {
        this.stackTraceDes = stackTraceDes;
    }

    public String getHistoryList() {
        return historyList;
    }

    public void setHistoryList(String historyList) {
        this.historyList = historyList;
    }

    public String getStackTraceDate() {
        return stackTraceDate;
    }

    public void setStackTraceDate(String stackTraceDate) {
        this.stackTraceDate = stackTraceDate;
    }

    public int getAppIsPrint() {
        return appIsPrint;
    }

    public void setAppIsPrint(int appIsPrint) {
        this.appIsPrint = appIsPrint;
    }
}
