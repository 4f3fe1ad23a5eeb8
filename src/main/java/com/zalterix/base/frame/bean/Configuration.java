/*
 * Realm model row in which Realm stores each field as a column, and the string primary key limits
 * the table to one row per id value. Only getters and setters are defined; there is no other
 * logic.
 */
package com.zalterix.base.frame.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The build's own settings (custom_config JSON: org, domain, switches) in the frame Realm, one row
 * per device: RealmUtils.insertCustomInfo keys it by the device id. The JSON keys are the field names.
 */
public class Configuration extends RealmObject {

    /**
     * The string fields start empty rather than null, so a fresh object returns non-null values
     * until a setter stores null.
     */
    @PrimaryKey
    private String id = "";
    private String orgId = "";
    private String orgCode = "";
    private String domain = "";
    /**
     * The four flags start false.
     */
    private boolean isNeedShowWelcome;
    private boolean isNeedShowGuide;
    private boolean isTest;
    private boolean isCustom;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Under JavaBeans naming, isIsNeedShowWelcome and setIsNeedShowWelcome describe a property
     * named isNeedShowWelcome, the same as the field; the other three flags follow this pattern.
     */
    public boolean isIsNeedShowWelcome() {
        return isNeedShowWelcome;
    }

    public void setIsNeedShowWelcome(boolean isNeedShowWelcome) {
        this.isNeedShowWelcome = isNeedShowWelcome;
    }

    public boolean isIsNeedShowGuide() {
        return isNeedShowGuide;
    }

    public void setIsNeedShowGuide(boolean isNeedShowGuide) {
        this.isNeedShowGuide = isNeedShowGuide;
    }

    public boolean isIsTest() {
        return isTest;
    }

    public void setIsTest(boolean isTest) {
        this.isTest = isTest;
    }

    public boolean isIsCustom() {
        return isCustom;
    }

    public void setIsCustom(boolean isCustom) {
        this.isCustom = isCustom;
    }
}
