/*
 * Holds one user's profile: mobile and email with their validated flags, head picture URL, names,
 * birthday, sex, department and current position. Every field is read through a getter only.
 */
package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: MyInfoDetailBean. */
public class MyInfoDetailBean implements Serializable {
    /**
     * Each validated flag sits beside its value, so callers check the flag before treating the
     * mobile or email as validated.
     */
    private int isMobileValidated;

    public int getIsMobileValidated() {
        return isMobileValidated;
    }

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    private int isEmailValidated;

    public int getIsEmailValidated() {
        return isEmailValidated;
    }

    private String email;

    public String getEmail() {
        return email;
    }

    private String headPictureUrl;

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    private String cnName;

    public String getCnName() {
        return cnName;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    /**
     * Birthday and sex are kept as raw strings, so any formatting happens in the code that shows
     * them.
     */
    private String birthday;

    public String getBirthday() {
        return birthday;
    }

    private String sex;

    public String getSex() {
        return sex;
    }

    private String departmentName;

    public String getDepartmentName() {
        return departmentName;
    }

    private String currentPositionName;

    public String getCurrentPositionName() {
        return currentPositionName;
    }

}
