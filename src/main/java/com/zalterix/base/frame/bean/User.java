/*
 * Maps the signed-in user into a Realm table. The class extends RealmObject, so Realm manages its
 * storage, and userId carries @PrimaryKey, so rows are told apart by that id. Every String field
 * starts as "" rather than null, so a new or partly filled User gives empty text from its getters.
 * Only isMobileValidated, an int, starts at 0 instead. toString gives a short text for logs.
 */
package com.zalterix.base.frame.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The signed-in user as the sign-in answer sends it, one row in the frame Realm (RealmUtils): the
 * JSON keys are the field names.
 */
public class User extends RealmObject {

    /**
     * Realm keeps primary keys unique, so two User objects with the same userId stand for the same
     * row.
     */
    @PrimaryKey
    private String userId = "";
    /**
     * token and clientKey sit in the same row as the profile fields, and toString below leaves
     * them out.
     */
    private String token = "";
    private String clientKey = "";
    private String orgId = "";
    private String orgCode = "";
    private String orgName = "";
    private String userName = "";
    private String fullName = "";
    private String headPictureUrl = "";
    private String mobile = "";
    /**
     * Reads 0 until set, and nothing here limits the values it holds.
     */
    private int isMobileValidated;
    private String positionId = "";
    private String domainName = "";
    private String ouId = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getClientKey() {
        return clientKey;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getIsMobileValidated() {
        return isMobileValidated;
    }

    public void setIsMobileValidated(int isMobileValidated) {
        this.isMobileValidated = isMobileValidated;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getOuId() {
        return ouId;
    }

    public void setOuId(String ouId) {
        this.ouId = ouId;
    }

    /**
     * Prints only userId, the two name fields and the org id and code, so the token, client key
     * and mobile number never reach a log through this method.
     */
    @Override
    public String toString() {
        return "User{userId=" + userId + ", userName=" + userName + ", fullName=" + fullName
                + ", orgId=" + orgId + ", orgCode=" + orgCode + "}";
    }
}
