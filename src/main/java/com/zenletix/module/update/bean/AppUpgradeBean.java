/*
 * A serializable record of one upgrade that is also stored as a database row keyed by id.
 * UpdateDownloadManager hands a record to the HTTP download. ApkUtil reads the last stored row
 * back and joins downloadPath and apkName into the package file it installs. The class has only
 * plain getters and setters and checks nothing.
 */
package com.zenletix.module.update.bean;

import com.zalterix.db.PrimaryKey;

import java.io.Serializable;

/**
 * One app upgrade: where the package is fetched from, its file name and folder, its version and
 * notes, and how it is applied (forced, as a patch, through the web view).
 */
public class AppUpgradeBean implements Serializable {

    /**
     * Kept fixed so that serialized records stay readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Marks the row's primary key for the database library.
     */
    @PrimaryKey
    private int id;
    private String apkUrl;
    private String apkName;
    /**
     * Together with apkName this gives the file ApkUtil installs, as new File(downloadPath,
     * apkName).
     */
    private String downloadPath;
    private int apkVersionNum;
    private String updateDes;
    private boolean forcedUpgrade;
    private boolean usePatch;
    private boolean webViewUpdate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public int getApkVersionNum() {
        return apkVersionNum;
    }

    public void setApkVersionNum(int apkVersionNum) {
        this.apkVersionNum = apkVersionNum;
    }

    public String getUpdateDes() {
        return updateDes;
    }

    public void setUpdateDes(String updateDes) {
        this.updateDes = updateDes;
    }

    public boolean isForcedUpgrade() {
        return forcedUpgrade;
    }

    public void setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }

    public boolean isUsePatch() {
        return usePatch;
    }

    public void setUsePatch(boolean usePatch) {
        this.usePatch = usePatch;
    }

    public boolean isWebViewUpdate() {
        return webViewUpdate;
    }

    public void setWebViewUpdate(boolean webViewUpdate) {
        this.webViewUpdate = webViewUpdate;
    }
}
