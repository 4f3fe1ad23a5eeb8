package com.elteVia.manager;

/**
 * Push service credentials supplied by the app. Each one stays "" until its setter is called, so a
 * getter returns "" if nothing was set.
 */
public class ThirdPartyManager {

    private static String miPushAppID = "";
    private static String miPushAppKey = "";
    private static String oppoPushAppKey = "";
    private static String oppoPushAppScrect = "";
    private static String huaWeiAppID = "";

    public static void setMiPushInfo(String appID, String appKey){
        miPushAppID=appID;
        miPushAppKey=appKey;
    }

    public static void setOppoPushInfo(String appKey, String appScrect){
        oppoPushAppKey=appKey;
        oppoPushAppScrect=appScrect;
    }

    public static String getMiPushAppID() {
        return miPushAppID;
    }

    public static String getMiPushAppKey() {
        return miPushAppKey;
    }


    public static void setHuaWeiAppID(String appID) {
       huaWeiAppID=appID;
    }

    public static String getOppoPushAppKey() {
        return oppoPushAppKey;
    }

    public static String getOppoPushAppScrect() {
        return oppoPushAppScrect;
    }

    public static String getHuaWeiAppID() {
        return huaWeiAppID;
    }
}
