/*
 * Carries the full sign-in answer for one user and is the row type of the user table, keyed by
 * userId through the @PrimaryKey annotation of the app's own db package. Unlike User, its String
 * fields start as null and its int flags as 0, so readers must expect null for any value the
 * answer left out. Permissions travel in the nested UserPermissionBean, which the outer field
 * holds under @Transient. That bean is keyed by the same userId, which gives at most one
 * permission record per user.
 */
package com.zalterix.base.frame.bean;

import com.zalterix.db.PrimaryKey;
import com.zalterix.db.Transient;

import java.util.List;

/**
 * The signed-in user as the server sends it at sign-in, kept in the user table.
 */
public class UserDB {

    /**
     * The key of the user table. The nested bean's key holds the same value, so its record can be
     * found from the user.
     */
    @PrimaryKey
    private String userId;
    /**
     * Session values from the sign-in answer, kept in the same row as the profile fields.
     */
    private String token;
    private String clientKey;
    /**
     * The organisation id, code, name and group id are four separate Strings, and nothing here
     * ties them together or checks that they match.
     */
    private String orgId;
    private String orgCode;
    private String orgName;
    private String orgGroupId;
    private String userName;
    private String fullName;
    private String cnName;
    /**
     * sex and birthday are kept as the text received, with no parsing or format check here.
     */
    private String sex;
    private String birthday;
    private String headPictureUrl;
    private String logoUrl;
    private String mobile;
    /**
     * isMobileValidated, needBindMobile and isEmailValidated are ints rather than booleans, so any
     * value the answer holds is kept as it is. They read 0 when absent.
     */
    private int isMobileValidated;
    private int needBindMobile;
    private String email;
    private int isEmailValidated;
    /**
     * Department and position each come as an id and a display name, set separately, so an id and
     * its name can disagree.
     */
    private String departmentId;
    private String departmentName;
    private String positionId;
    private String positionName;
    private String domainName;
    private String userClassLevelName;
    private String showLevelAction;
    /**
     * isAdmin and isKngAdmin are int flags that read 0 when absent. The nested permission bean has
     * its own isAdmin, which is set on its own.
     */
    private int isAdmin;
    private int isKngAdmin;
    /**
     * isSecretEnable is a String, not an int like the other is-prefixed flags, so it compares as
     * text.
     */
    private String isSecretEnable;
    private String secretContent;
    /**
     * officialcustomer and yearfee are plain Strings with no parsing here.
     */
    private String officialcustomer;
    private String yearfee;
    @Transient
    private UserPermissionBean userPermission;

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

    public String getOrgGroupId() {
        return orgGroupId;
    }

    public void setOrgGroupId(String orgGroupId) {
        this.orgGroupId = orgGroupId;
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

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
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

    public int getNeedBindMobile() {
        return needBindMobile;
    }

    public void setNeedBindMobile(int needBindMobile) {
        this.needBindMobile = needBindMobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIsEmailValidated() {
        return isEmailValidated;
    }

    public void setIsEmailValidated(int isEmailValidated) {
        this.isEmailValidated = isEmailValidated;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getUserClassLevelName() {
        return userClassLevelName;
    }

    public void setUserClassLevelName(String userClassLevelName) {
        this.userClassLevelName = userClassLevelName;
    }

    public String getShowLevelAction() {
        return showLevelAction;
    }

    public void setShowLevelAction(String showLevelAction) {
        this.showLevelAction = showLevelAction;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getIsKngAdmin() {
        return isKngAdmin;
    }

    public void setIsKngAdmin(int isKngAdmin) {
        this.isKngAdmin = isKngAdmin;
    }

    public String getIsSecretEnable() {
        return isSecretEnable;
    }

    public void setIsSecretEnable(String isSecretEnable) {
        this.isSecretEnable = isSecretEnable;
    }

    public String getSecretContent() {
        return secretContent;
    }

    public void setSecretContent(String secretContent) {
        this.secretContent = secretContent;
    }

    public String getOfficialcustomer() {
        return officialcustomer;
    }

    public void setOfficialcustomer(String officialcustomer) {
        this.officialcustomer = officialcustomer;
    }

    public String getYearfee() {
        return yearfee;
    }

    public void setYearfee(String yearfee) {
        this.yearfee = yearfee;
    }

    public UserPermissionBean getUserPermission() {
        return userPermission;
    }

    public void setUserPermission(UserPermissionBean userPermission) {
        this.userPermission = userPermission;
    }



    /**
     * The user's rights: admin flag and permission codes (stored joined by commas in
     * permissionSets, read into permissionSet).
     */
    public static class UserPermissionBean {

        /**
         * Holds the same userId as the outer UserDB, so the permission record pairs with one user.
         */
        @PrimaryKey
        private String userId;
        /**
         * An int, so it reads 0 when absent. Its accessors are isAdmin() and setAdmin(), not
         * getIsAdmin and setIsAdmin as in the outer class.
         */
        private int isAdmin;
        private String permissionSets;
        @Transient
        private List<String> permissionSet;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int isAdmin() {
            return isAdmin;
        }

        public void setAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
        }

        public String getPermissionSets() {
            return permissionSets;
        }

        public void setPermissionSets(String permissionSets) {
            this.permissionSets = permissionSets;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller's changes to it show through the
         * bean.
         */
        public List<String> getPermissionSet() {
            return permissionSet;
        }

        public void setPermissionSet(List<String> permissionSet) {
            this.permissionSet = permissionSet;
        }



    }

}
