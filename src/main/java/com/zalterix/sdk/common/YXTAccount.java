package com.zalterix.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalterix.sdk.http.utils.HttpJsonCommonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide account state kept as one instance. It is persisted as a single JSON string under
 * the key "YXTAccount" in private preferences also named "YXTAccount".
 */
public class YXTAccount {
    private static SharedPreferences sharedPreferences;
    private boolean isLogin = false;

    private String Source = "";
    private String SourceType = "";
    private String deviceId = "";

    protected String orgId = "";
    protected String orgCode = "";
    protected String orgName = "";

    protected String userId = "";
    protected String userName = "";
    
    protected String token = "";
    protected String domainName;

    protected String fullName="";
    protected String headPictureUrl="";
    protected String useragent;
    protected String sex;

    /**
     * Live map handed out by getMap(), which callers change in place. Being a ConcurrentHashMap,
     * it rejects null keys and values.
     */
    Map<String, Object> map = new ConcurrentHashMap<>();

    public Map<String, Object> getMap() {
        return map;
    }

    private static YXTAccount ins;
    public static YXTAccount getIns() {
        if (ins == null) {
            ins = new YXTAccount();
        }
        return ins;
    }

    /**
     * Must run before saveInfo() can persist anything, since sharedPreferences stays null until
     * here. Writes go to the singleton, not to the instance this is called on.
     */
    public void init(Context context, String Source, String SourceType, String deviceId) {
        sharedPreferences = context.getSharedPreferences("YXTAccount", Context.MODE_PRIVATE);
        try {
            // Replaces the singleton with the stored copy; with nothing stored, the "{}" default
            // is parsed. If parsing throws, the previous instance is kept.
            ins = (YXTAccount) HttpJsonCommonParser.getResponse(sharedPreferences.getString("YXTAccount", "{}"), YXTAccount.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Creates a blank instance if the parse left ins null.
        getIns();
        YXTAccount.sharedPreferences = sharedPreferences;
        getIns().setSource(Source);
        getIns().setSourceType(SourceType);
        getIns().setDeviceId(deviceId);
        getIns().saveInfo();
    }

    /**
     * Leaves isLogin unchanged, unlike the overload below.
     */
    @Deprecated
    public void setUserInfo(String orgId, String orgCode, String orgName, String userId, String userName, String token,
            String fullName, String headImagePath, String domainName, String useragent, String sex) {
        getIns().orgId = orgId;
        getIns().orgCode = orgCode;
        getIns().orgName = orgName;
        getIns().userId = userId;
        getIns().userName = userName;
        getIns().token = token;
        getIns().fullName = fullName;
        getIns().headPictureUrl = headImagePath;
        getIns().domainName = domainName;
        getIns().useragent = useragent;
        getIns().sex = sex;

        getIns().saveInfo();
    }

    public void setUserInfo(boolean isLogin, String orgId, String orgCode, String orgName, String userId,
                            String userName, String token, String fullName, String headImagePath, String domainName, String useragent, String sex) {
        getIns().isLogin = isLogin;
        getIns().orgId = orgId;
        getIns().orgCode = orgCode;
        getIns().orgName = orgName;
        getIns().userId = userId;
        getIns().userName = userName;
        getIns().token = token;
        getIns().fullName = fullName;
        getIns().headPictureUrl = headImagePath;
        getIns().domainName = domainName;
        getIns().useragent = useragent;
        getIns().sex = sex;
        getIns().saveInfo();
    }

    /**
     * Does nothing before init(). commit() writes synchronously on the calling thread, and the
     * whole singleton is serialized each time, so every call rewrites all fields.
     */
    private void saveInfo() {
        try {
            if (sharedPreferences != null) {
                SharedPreferences.Editor preferencesEdior = sharedPreferences.edit();
                preferencesEdior.putString("YXTAccount", HttpJsonCommonParser.getString(getIns()));
                preferencesEdior.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setPrivateToken(String privateToken) {
        this.privateToken = privateToken;
    }

    private void setSource(String Source) {
        this.Source = Source;
    }

    private void setSourceType(String SourceType) {
        this.SourceType = SourceType;
    }

    private void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public String getSource() {
        return Source;
    }

    public String getSourceType() {
        return SourceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    protected String privateToken = "";

    public String getFullName() {
        return fullName;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getUseragent() {
        return useragent;
    }

    public String getSex() {
        return sex;
    }

    @Override
    public String toString() {
        return "YXTAccount{" +
                "sharedPreferences=" + sharedPreferences +
                ", isLogin=" + isLogin +
                ", Source='" + Source + '\'' +
                ", SourceType='" + SourceType + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", orgId='" + orgId + '\'' +
                ", orgCode='" + orgCode + '\'' +
                ", orgName='" + orgName + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", privateToken='" + privateToken + '\'' +
                ", fullName='" + fullName + '\'' +
                ", headPictureUrl='" + headPictureUrl + '\'' +
                ", domainName='" + domainName + '\'' +
                ", useragent='" + useragent + '\'' +
                ", sex='" + sex + '\'' +
                ", map=" + map +
                '}';
    }
}
