/*
 * Holds one shop to check as plain fields with getters and setters and no logic. Text fields stay
 * null until set, and the five int codes start at 0. Each setter stores its value as given, so
 * related fields such as the project name and id, or latitude and longitude, can be set one
 * without the other.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shop to check, with its people, place and the state of its check.
 */
public class ShopInfo implements Serializable {

    /**
     * pid is text, as auditProjectId is, so compare ids with equals rather than ==.
     */
    private String pid;
    /**
     * The four name fields are display strings only; nothing here joins or checks them.
     */
    private String shopName;
    private String shopOwnerName;
    private String areaManagerName;
    private String operManagerName;
    private String address;
    /**
     * latitude and longitude are stored as strings; parse them before any map or distance use, and
     * check for null, since either can be missing while the other is set.
     */
    private String latitude;
    private String longitude;
    /**
     * auditProjectName and auditProjectId have separate setters, so one can be null while the
     * other is set.
     */
    private String auditProjectName;
    private String auditProjectId;
    /**
     * checkType, status, appealStatus and shopStatus are int codes that start at 0, so an unsent
     * code reads the same as a sent 0.
     */
    private int checkType;
    /**
     * A count that is 0 until set; nothing keeps it in line with any list of checkers.
     */
    private int checkerNum;
    private int status;
    private int appealStatus;
    private int shopStatus;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopOwnerName() {
        return shopOwnerName;
    }

    public void setShopOwnerName(String shopOwnerName) {
        this.shopOwnerName = shopOwnerName;
    }

    public String getAreaManagerName() {
        return areaManagerName;
    }

    public void setAreaManagerName(String areaManagerName) {
        this.areaManagerName = areaManagerName;
    }

    public String getOperManagerName() {
        return operManagerName;
    }

    public void setOperManagerName(String operManagerName) {
        this.operManagerName = operManagerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAuditProjectName() {
        return auditProjectName;
    }

    public void setAuditProjectName(String auditProjectName) {
        this.auditProjectName = auditProjectName;
    }

    public String getAuditProjectId() {
        return auditProjectId;
    }

    public void setAuditProjectId(String auditProjectId) {
        this.auditProjectId = auditProjectId;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }

    public int getCheckerNum() {
        return checkerNum;
    }

    public void setCheckerNum(int checkerNum) {
        this.checkerNum = checkerNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }


}
