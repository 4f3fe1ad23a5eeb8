/*
 * One sign-in record. Every instance starts with the same primary key, so records built this way
 * all share that one key.
 */
package com.zenletix.bean;

import com.zalterix.db.PrimaryKey;

/**
 * The last sign-in on this device (one row, id "user1"): the account name or the phone number
 * used, and the organisation's domain, shown again on the sign-in screen.
 */
public class UserLoginInfo {

    /**
     * The key is set when the object is made, so a new record needs no setId call to carry it.
     */
    @PrimaryKey
    private String id = "user1";
    private String userName;
    private String mobile;
    private String domainName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }
}
