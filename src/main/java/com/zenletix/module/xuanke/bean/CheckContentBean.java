/*
 * A holder filled from the server reply, with getters only: a numeric check status plus the check
 * date and content as text.
 */
package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: CheckContentBean. */
public class CheckContentBean implements Serializable {
    private int checkStatus;

    public int getCheckStatus() {
        return checkStatus;
    }

    private String checkDate;

    public String getCheckDate() {
        return checkDate;
    }

    private String checkContent;

    public String getCheckContent() {
        return checkContent;
    }

}
