/*
 * Plain data holder for two independent sets of upgrade details, one for the app package and one
 * for the HTML content. Each set has a URL, a description and a version name, with one getter and
 * setter per field and no validation.
 */
package com.zenletix.bean;

public class BN_UpgradeInfo {
    /**
     * App details. Like every field here, these stay null until set.
     */
    private String appUrl;
    private String appDescription;
    private String appVersionName;

    /**
     * HTML details, set and read apart from the app fields.
     */
    private String htmlUrl;
    private String htmlDescription;
    private String htmlVersionName;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }


    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getHtmlDescription() {
        return htmlDescription;
    }

    public void setHtmlDescription(String htmlDescription) {
        this.htmlDescription = htmlDescription;
    }

    public String getHtmlVersionName() {
        return htmlVersionName;
    }

    public void setHtmlVersionName(String htmlVersionName) {
        this.htmlVersionName = htmlVersionName;
    }


}
