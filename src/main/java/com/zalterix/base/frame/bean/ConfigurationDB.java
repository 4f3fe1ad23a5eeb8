/*
 * Plain settings holder, not a Realm object. It holds the same org, domain, welcome, guide, test
 * and custom values as Configuration, plus aliyun, isGroup and loginNameFirst switches, under an
 * int key marked with the com.zalterix.db PrimaryKey annotation.
 */
package com.zalterix.base.frame.bean;

import com.zalterix.db.PrimaryKey;

/**
 * The build's own settings (assets/custom_config.json: org, domain, switches), kept in the configuration table.
 */
public class ConfigurationDB {

    /**
     * The key is an int and is 0 until setId runs, unlike Configuration's string id.
     */
    @PrimaryKey
    private int id;
    /**
     * Strings start null here, while Configuration's start empty, so readers must allow for null.
     */
    private String orgId;
    private String orgCode;
    private String domain;
    /**
     * All seven switches start false.
     */
    private boolean needShowWelcome;
    private boolean needShowGuide;
    private boolean test;
    private boolean custom;
    private boolean aliyun;
    /**
     * The field is isGroup but the accessors are isGroup() and setGroup(), so JavaBeans
     * introspection sees a property named group while field-based mapping sees isGroup.
     */
    private boolean isGroup;
    private boolean loginNameFirst;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public boolean isNeedShowWelcome() {
        return needShowWelcome;
    }

    public void setNeedShowWelcome(boolean needShowWelcome) {
        this.needShowWelcome = needShowWelcome;
    }

    public boolean isNeedShowGuide() {
        return needShowGuide;
    }

    public void setNeedShowGuide(boolean needShowGuide) {
        this.needShowGuide = needShowGuide;
    }

    public boolean isTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public boolean isAliyun() {
        return aliyun;
    }

    public void setAliyun(boolean aliyun) {
        this.aliyun = aliyun;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public boolean isLoginNameFirst() {
        return loginNameFirst;
    }

    public void setLoginNameFirst(boolean loginNameFirst) {
        this.loginNameFirst = loginNameFirst;
    }



}
