package com.zenletix.module.login.bean;

import java.io.Serializable;

/**
 * Result of the login-time bind and password checks. Every field is an int, so one that is never
 * set reads as 0.
 */
public class NewBindCheckBean implements Serializable {
    /**
     * Keep this value fixed so stored serialized instances still deserialize; changing it makes
     * them unreadable.
     */
    private static final long serialVersionUID = 2250697700450545407L;

    private int passwordIsOverdue;
    private int passwordIsDefault;
    private int isNeedInstallApp;
    private int isNeedBindMobile;
    private int isNeedBindEmail;
    private int isNeedBindDevice;
    private int passwordDueTime;
    private int passwordIsAdminOverdue;

    public int getPasswordIsOverdue() {
        return passwordIsOverdue;
    }

    public void setPasswordIsOverdue(int passwordIsOverdue) {
        this.passwordIsOverdue = passwordIsOverdue;
    }

    public int getPasswordIsDefault() {
        return passwordIsDefault;
    }

    public void setPasswordIsDefault(int passwordIsDefault) {
        this.passwordIsDefault = passwordIsDefault;
    }

    public int getIsNeedInstallApp() {
        return isNeedInstallApp;
    }

    public void setIsNeedInstallApp(int isNeedInstallApp) {
        this.isNeedInstallApp = isNeedInstallApp;
    }

    public int getIsNeedBindMobile() {
        return isNeedBindMobile;
    }

    public void setIsNeedBindMobile(int isNeedBindMobile) {
        this.isNeedBindMobile = isNeedBindMobile;
    }

    public int getIsNeedBindEmail() {
        return isNeedBindEmail;
    }

    public void setIsNeedBindEmail(int isNeedBindEmail) {
        this.isNeedBindEmail = isNeedBindEmail;
    }

    public int getIsNeedBindDevice() {
        return isNeedBindDevice;
    }

    public void setIsNeedBindDevice(int isNeedBindDevice) {
        this.isNeedBindDevice = isNeedBindDevice;
    }

    public int getPasswordDueTime() {
        return passwordDueTime;
    }

    public void setPasswordDueTime(int passwordDueTime) {
        this.passwordDueTime = passwordDueTime;
    }

    public int getPasswordIsAdminOverdue() {
        return passwordIsAdminOverdue;
    }

    public void setPasswordIsAdminOverdue(int passwordIsAdminOverdue) {
        this.passwordIsAdminOverdue = passwordIsAdminOverdue;
    }
}
