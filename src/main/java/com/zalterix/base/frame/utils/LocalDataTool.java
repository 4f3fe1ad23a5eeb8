/*
 * Singleton wrapper over one private SharedPreferences file. It offers typed get and put pairs
 * plus named accessors for settings, screen switches and device values, while the signed-in user's
 * credentials are read from ZenletixDbUtils. getPreferences opens the file and keeps the
 * application context in a static field. If that call never happened, the first access falls back
 * to the AppManager context. Writes use apply, so they reach disk later, but a read right after a
 * put already sees the new value.
 */
package com.zalterix.base.frame.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import com.zalterix.base.frame.constants.ConstantsData;

import java.util.Locale;
import java.util.UUID;

/**
 * The app's settings store (one SharedPreferences file), opened once by the application with
 * {@link #getPreferences(Context)}. Values of the signed-in user (token, client key, org) come
 * from the user table through {@link ZenletixDbUtils}.
 */
public class LocalDataTool {

    /**
     * The preferences file name; renaming it would leave earlier values in the old file.
     */
    private static final String FILE = "zenletix_local_data";

    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static LocalDataTool instance;
    /**
     * Set by getPreferences, which sp() also calls on first use, so methods that read a value
     * first can rely on it being set.
     */
    private static Context appContext;
    /**
     * Null until getPreferences runs; it is always read through sp() so that it is opened on
     * demand.
     */
    private SharedPreferences sp;

    /** Opens the store for the application; call once at start. */
    public static synchronized SharedPreferences getPreferences(Context context) {
        // Prefers the application context so the static field holds no activity, and uses the
        // given context if it has none.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Each call reopens the file and replaces the handle on the singleton, creating the
        // singleton if needed.
        getInstance().sp = appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        return getInstance().sp;
    }

    public static synchronized LocalDataTool getInstance() {
        if (instance == null) {
            instance = new LocalDataTool();
        }
        return instance;
    }

    /**
     * Opens the file lazily with the stored context, else the AppManager's, and throws
     * IllegalStateException if neither exists.
     */
    private SharedPreferences sp() {
        if (sp == null) {
            Context c = appContext != null ? appContext : com.zalterix.log.AppManager.getAppManager().getAppContext();
            if (c == null) {
                throw new IllegalStateException("LocalDataTool.getPreferences(context) was not called");
            }
            // getPreferences fills in the singleton's sp, which is this object when it is reached
            // through getInstance.
            getPreferences(c);
        }
        return sp;
    }

    // ---- plain values ----

    public String getString(String key) {
        // A missing key gives an empty string, not null.
        return sp().getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false; the same default holds for the boolean switches below
        // unless they pass their own.
        return sp().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return sp().getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return sp().getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public void removeByKey(String key) {
        sp().edit().remove(key).apply();
    }

    // ---- the signed-in user ----

    public boolean isLogined() {
        // Signed in means the user table holds a non-empty token.
        return !Utils.isEmpty(getToken());
    }

    public String getToken() {
        return ZenletixDbUtils.getInstance().getToken();
    }

    /** The client key the server gave at sign-in. */
    public String getClient() {
        // Read from the user table, not from this file.
        return ZenletixDbUtils.getInstance().getClientKey();
    }

    public String getOrgId() {
        return ZenletixDbUtils.getInstance().getOrgId();
    }

    public String getPositionId() {
        return ZenletixDbUtils.getInstance().getPositionId();
    }

    /** The user's permission codes, as the list's text ("[a, b]"). */
    public String getPermission() {
        return getString("permission");
    }

    public void setPermission(String permission) {
        putString("permission", permission);
    }

    public boolean isHavePermission() {
        String p = getPermission();
        // Admins count as permitted even with no codes. Otherwise the stored text must be
        // non-empty and not the empty list: for example, "[a]" passes and "[]" fails.
        return isAdmin() || (!Utils.isEmpty(p) && !"[]".equals(p));
    }

    public boolean isAdmin() {
        // Only a stored 1 means admin; a missing key reads 0.
        return getInt("isAdmin") == 1;
    }

    public void setAdmin(int admin) {
        putInt("isAdmin", admin);
    }

    public void setIsMustModifyPwd(int isMustModifyPwd) {
        putInt("isMustModifyPwd", isMustModifyPwd);
    }

    /** "1" when the user must bind a phone first. */
    public String getIsMustBindPhone() {
        return getString("isMustBindPhone");
    }

    public void setIsMustBindPhone(String value) {
        putString("isMustBindPhone", value);
    }

    public String getUserAvalablePoints() {
        return getString("userAvalablePoints");
    }

    public void setUserAvalablePoints(String points) {
        putString("userAvalablePoints", points);
    }

    public boolean isBirthDay() {
        return getBoolean("isBirthDay");
    }

    public void setBirthDay(boolean birthDay) {
        putBoolean("isBirthDay", birthDay);
    }

    // ---- device and app ----

    public void setDeviceId(String deviceId) {
        putString("deviceId", deviceId);
    }

    /** A stable id of this install: the Android id, else one made once and kept. */
    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        // Once made, the id is served from the store, so later calls return the same value.
        String id = getString("deviceId");
        if (Utils.isEmpty(id)) {
            try {
                // Any failure to read the Android id falls through to a random id.
                id = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                id = null;
            }
            if (Utils.isEmpty(id)) {
                // A random UUID as 32 hex digits with the dashes removed.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            // Saved so that the fallback id stays the same across calls and restarts.
            putString("deviceId", id);
        }
        return id;
    }

    public String getUserAgent() {
        return getString("userAgent");
    }

    public void setUserAgent(String userAgent) {
        putString("userAgent", userAgent);
    }

    /** Version code of the newest app package the server offered (0 when none). */
    public int getAppVersionNum() {
        // A stored non-zero value wins. With nothing stored, the installed package's version code
        // is returned instead.
        int stored = getInt("appVersionNum");
        if (stored != 0) return stored;
        try {
            PackageInfo info = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            // Any failure to look up the package gives 0.
            return 0;
        }
    }

    public String getUpgradeUrl() {
        return getString("upgradeUrl");
    }

    public boolean isApkDownLoadComplete() {
        return getBoolean("apkDownLoadComplete");
    }

    /** The app version the user chose to skip (0 when none). */
    public int getIgnoreVersion() {
        return getInt("ignoreVersion");
    }

    public void setIgnoreVersion(int version) {
        putInt("ignoreVersion", version);
    }

    public void setCancelInstallApk(boolean cancel) {
        putBoolean("cancelInstallApk", cancel);
    }

    /** The org's module switches (a JSON array of version-control beans). */
    public String getControlModuleInfo() {
        // Defaults to "[]" so that JSON parsers get an empty array rather than empty text.
        return getString("controlModuleInfo", "[]");
    }

    /** The web base of the org's domain, else the built-in one. */
    public String getDefaultBaseWeb() {
        // Falls back to the built-in web base until an org's value is stored.
        return getString("defaultBaseWeb", ConstantsData.DEFAULT_BASE_WEB);
    }

    public void setDefaultBaseWeb(String baseWeb) {
        putString("defaultBaseWeb", baseWeb);
    }

    // ---- language ----

    /** The language the user chose: "", "zh_CN", "HK_TW" or "en" ("" follows the system). */
    public String getLanguage() {
        return getString("language");
    }

    public void setLanguage(String language) {
        putString("language", language);
    }

    /** The language in use: the chosen one, else the system's. */
    public String getNowLanguage() {
        // Until setNowLanguage has run, this returns the current system locale text, for example
        // "en_US".
        return getString("nowLanguage", Locale.getDefault().toString());
    }

    /**
     * Fixes the language in use: the chosen one, or the system locale at the time of the call when
     * nothing is chosen.
     */
    public void setNowLanguage() {
        String chosen = getLanguage();
        // An empty choice means following the system, so the locale text is stored rather than "".
        putString("nowLanguage", Utils.isEmpty(chosen) ? Locale.getDefault().toString() : chosen);
    }

    // ---- screens' switches ----

    public String getLeXueData() {
        return getString("leXueData");
    }

    public void setLeXueData(String data) {
        putString("leXueData", data);
    }

    public boolean isLexueListMode() {
        return getBoolean("lexueListMode");
    }

    public void setLexueListMode(boolean listMode) {
        putBoolean("lexueListMode", listMode);
    }

    public boolean isMyInfoMode() {
        return getBoolean("myInfoMode");
    }

    public void setMyInfoMode(boolean mode) {
        putBoolean("myInfoMode", mode);
    }

    public boolean isShowLexueGuideView() {
        // Inverted: the guide shows until the lexueGuideShown flag reads true.
        return !getBoolean("lexueGuideShown");
    }

    public boolean isShowPointGuide() {
        return getBoolean("isShowPointGuide");
    }

    public void setIsShowPointGuide(boolean show) {
        putBoolean("isShowPointGuide", show);
    }

    public boolean isShowBirthdayTip() {
        return getBoolean("isShowBirthdayTip");
    }

    public boolean isShowBench() {
        return getBoolean("isShowBench");
    }

    public boolean isApptrainenabled() {
        return getBoolean("apptrainenabled");
    }

    public boolean isNeedShowDownload() {
        // Defaults to true, so the download prompt shows until it is turned off.
        return getBoolean("needShowDownload", true);
    }

    public void setNeedShowDownload(boolean show) {
        putBoolean("needShowDownload", show);
    }

    public boolean isNeedShowFestival() {
        return getBoolean("needShowFestival");
    }

    public void setNeedShowFestival(boolean show) {
        putBoolean("needShowFestival", show);
    }

    public void setFestivalInfo(String info) {
        putString("festivalInfo", info);
    }

    public String getWelcomeAdv() {
        return getString("welcomeAdv");
    }

    public void setWelcomeAdv(String url) {
        putString("welcomeAdv", url);
    }

    public boolean getAuditAreaIsShowRed() {
        return getBoolean("auditAreaIsShowRed");
    }

    public void setAuditAreaIsShowRed(boolean show) {
        putBoolean("auditAreaIsShowRed", show);
    }

    public boolean getSurveyIsShowRed() {
        return getBoolean("surveyIsShowRed");
    }

    public void setSurveyIsShowRed(boolean show) {
        putBoolean("surveyIsShowRed", show);
    }

    public void setXuankeCheckStatus(boolean status) {
        putBoolean("xuankeCheckStatus", status);
    }

    /** Sort order of the knowledge lists (index of the chosen order). */
    public int getOrderType() {
        // A missing key gives 0, the first order.
        return getInt("orderType");
    }

    public void setOrderType(int orderType) {
        putInt("orderType", orderType);
    }

    public boolean getIsOrder() {
        return getBoolean("isOrder");
    }

    public void setIsOrder(boolean isOrder) {
        putBoolean("isOrder", isOrder);
    }

    /** Watermark setting of videos ("1" on). */
    public String getIsVideoMaquee() {
        return getString("isVideoMaquee");
    }

    /** Watermark setting of documents ("1" on). */
    public String getIsDocMaquee() {
        return getString("isDocMaquee");
    }
}
