package com.hx;

/**
 * Holds the settings that PrivaVoManager.initSDK reads once. Changes made after the first initSDK
 * call have no effect.
 */
public class PrivaVoOption {
    /**
     * Fields start as empty strings, so getters return null only if a setter was given null.
     */
    private String appKey = "";
    private String tenantId = "";
    private String miPushAppID = "";
    private String miPushAppKey = "";
    private String oppoPushAppKey = "";
    private String oppoPushAppScrect = "";
    /**
     * When true, initSDK turns on the SDK console log.
     */
    private boolean isDebugMode = false;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getMiPushAppID() {
        return miPushAppID;
    }

    public void setMiPushAppID(String miPushAppID) {
        this.miPushAppID = miPushAppID;
    }

    public String getMiPushAppKey() {
        return miPushAppKey;
    }

    public void setMiPushAppKey(String miPushAppKey) {
        this.miPushAppKey = miPushAppKey;
    }

    public String getOppoPushAppKey() {
        return oppoPushAppKey;
    }

    public void setOppoPushAppKey(String oppoPushAppKey) {
        this.oppoPushAppKey = oppoPushAppKey;
    }

    public String getOppoPushAppScrect() {
        return oppoPushAppScrect;
    }

    public void setOppoPushAppScrect(String oppoPushAppScrect) {
        this.oppoPushAppScrect = oppoPushAppScrect;
    }

    public boolean isDebugMode() {
        return isDebugMode;
    }

    public void setDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
    }
}
