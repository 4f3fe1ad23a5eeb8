/*
 * Serializable bean of string fields that describe one toolbar entry; even isDisplay and
 * orderIndex are kept as strings, so callers must parse them. Accessors only store and return
 * values, except getTrCnName, which falls back to enName.
 */
package com.zenletix.bean;

import java.io.Serializable;

public class ToolBarInfo implements Serializable {
    private String id;
    private String code;
    private String name;
    private String definename;
    /**
     * Stored as given; this class never checks or converts the value.
     */
    private String isDisplay;
    /**
     * Held as a string, so sorting by it here would compare text rather than numbers. Example:
     * "10" sorts before "9".
     */
    private String orderIndex;
    private String imageUrl;
    private String enName;
    private String orgId;
    private String appType;
    private String appUrl;
    private String trCnName;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setDefinename(String definename) {
        this.definename = definename;
    }

    public String getDefinename() {
        return this.definename;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getIsDisplay() {
        return this.isDisplay;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getOrderIndex() {
        return this.orderIndex;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getEnName() {
        return this.enName;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppType() {
        return this.appType;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppUrl() {
        return this.appUrl;
    }

    public String getTrCnName() {
        // Only null triggers the fallback. Example: trCnName null and enName "Mail" returns
        // "Mail", while an empty trCnName is returned as it is.
        return (trCnName == null) ? enName : trCnName;
    }

    public void setTrCnName(String trCnName) {
        this.trCnName = trCnName;
    }

    /**
     * A plain string with the same accessor pattern as the fields above; nothing here reads or
     * compares it.
     */
    private String h5Version;

    public String getH5Version() {
        return h5Version;
    }

    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }
}
