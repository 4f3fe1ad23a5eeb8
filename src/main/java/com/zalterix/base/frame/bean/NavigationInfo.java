package com.zalterix.base.frame.bean;

import java.io.Serializable;

//底部tab对象
public class NavigationInfo   implements Serializable {
    /**
     * This is a fixed version id for Java serialization. Changing it breaks reading tab objects
     * stored with the old value.
     */
    private static final long serialVersionUID = 2253333747450545407L;
    /**
     * isDisplay and orderIndex are Strings, so sorting tabs on orderIndex as text puts "10" before
     * "9". Convert it to a number before ordering. The colour strings are stored as given, with no
     * format check. Any field never set stays null.
     */
    private String id,name,definename,isDisplay,orderIndex,imageUrl,enName,orgId,appType,appUrl,
        h5Version,bigImageUrl,trCnName,code,functionCode,selectColor,unselectColor;
    /**
     * These flags default to 0 when not set, which reads the same as an explicit 0. The setters
     * accept any int.
     */
    private int isNewNav,isBirthday,isSupportNative,canReplace,isSupportH5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDefinename() {
        return definename;
    }

    public void setDefinename(String definename) {
        this.definename = definename;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getH5Version() {
        return h5Version;
    }

    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public String getTrCnName() {
        return trCnName;
    }

    public void setTrCnName(String trCnName) {
        this.trCnName = trCnName;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public int getIsNewNav() {
        return isNewNav;
    }

    public void setIsNewNav(int isNewNav) {
        this.isNewNav = isNewNav;
    }

    public int getIsBirthday() {
        return isBirthday;
    }

    public void setIsBirthday(int isBirthday) {
        this.isBirthday = isBirthday;
    }

    public int getIsSupportNative() {
        return isSupportNative;
    }

    public void setIsSupportNative(int isSupportNative) {
        this.isSupportNative = isSupportNative;
    }

    public int getCanReplace() {
        return canReplace;
    }

    public void setCanReplace(int canReplace) {
        this.canReplace = canReplace;
    }

    public int getIsSupportH5() {
        return isSupportH5;
    }

    public void setIsSupportH5(int isSupportH5) {
        this.isSupportH5 = isSupportH5;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    public String getUnselectColor() {
        return unselectColor;
    }

    public void setUnselectColor(String unselectColor) {
        this.unselectColor = unselectColor;
    }



}
